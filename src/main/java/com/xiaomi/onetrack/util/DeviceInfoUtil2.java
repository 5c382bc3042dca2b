package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.net.NetUtils;

import java.util.Locale;
import java.util.TimeZone;

/** Device facts and the SDK's switches: disabled (OneTrack.setDisable), network access (OneTrack.setAccessNetworkEnable). */
public class DeviceInfoUtil2 {
    private static volatile boolean disabled;
    private static volatile boolean networkAccess;

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static void setNetworkAccess(boolean value) {
        networkAccess = value;
    }

    public static boolean isDisabled(String tag) {
        if (disabled) {
            Logger2.log(tag, "disabled");
        }
        return disabled;
    }

    public static boolean isRestricted(String tag) {
        if (!networkAccess) {
            Logger2.log(tag, "network access not enabled");
        }
        return !networkAccess;
    }

    /** The app's Configuration sets no international mode. */
    public static boolean isInternational() {
        return false;
    }

    /** No vendor id service on this device. */
    public static boolean isSupported() {
        return false;
    }

    /** The region comes from the app's configuration, not from a vendor system property. */
    public static boolean useSystemRegion() {
        return false;
    }

    public static boolean isSystemInternational() {
        return isInternational();
    }

    public static boolean getIntlFlag() {
        return isInternational();
    }

    public static String getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        try {
            Context context = ContextProvider.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Logger2.debug(DeviceInfoUtil2.class.getSimpleName(), e.toString());
            return null;
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getNetworkType() {
        return NetUtils.getNetType(ContextProvider.getContext()).toString();
    }

    public static String getNetwork() {
        return getNetworkType();
    }

    public static String getCarrier() {
        TelephonyManager tm = (TelephonyManager) ContextProvider.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
