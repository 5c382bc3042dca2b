package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Device ids and build facts the tracking SDK sends. */
public class DeviceUtil {

    public static String getDeviceId() {
        return PrefsStore.getInstallId();
    }

    public static String getDeviceValue() {
        return getDeviceId();
    }

    /** Apps may not read the IMEI on current Android: none is sent. */
    public static String getImei(Context context) {
        return "";
    }

    public static String getSecondaryId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Apps may not read the MAC address on current Android: none is sent. */
    public static String getMac() {
        return "";
    }
}
