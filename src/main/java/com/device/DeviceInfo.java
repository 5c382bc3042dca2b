package com.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;

import ad.support.DeviceIdUtils;
import ad.support.HashUtils;
import ads.reflect.ReflectiveStringCaller;
import app.crypto.AesUtils;
import app.deviceid.DeviceIdHelper;
import app.event.config.SdkCore;
import app.util.DeviceInfo3;
import app.util.LogUtils;

import java.util.Locale;

/**
 * Device, app and id values of the SDK (static; context from SdkCore).
 */
public class DeviceInfo {
    public static String appId = "";

    public static Context context() {
        return SdkCore.getInstance().getApplication();
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static long getBootTimeMillis() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    public static String getSystemProperty(String key) {
        return ReflectiveStringCaller.invokeStatic(key, "");
    }

    public static String getAndroidId() {
        return DeviceInfo3.getAndroidId(context());
    }

    public static String getWifiMac() {
        return DeviceInfo3.getMacAddress();
    }

    public static String getDeviceImei() {
        return DeviceInfo3.getDeviceId(context());
    }

    public static String getSubscriberId() {
        return DeviceInfo3.getImsi(context());
    }

    // A random id made once and kept in the app's store
    public static String getOrCreateRandomId() {
        String id = app.util.SpStore.getString("random_id", "");
        if (id.isEmpty()) {
            id = ad.support.UniqueIdGenerator.generateId();
            app.util.SpStore.putString("random_id", id);
        }
        return id;
    }

    public static String getUserIdentifier() {
        return DeviceIdUtils.getPrimaryId(context());
    }

    public static String getLibraryDeviceId() {
        return DeviceIdHelper.getInstance().fetchDeviceId();
    }

    public static String getLibraryDeviceIdB() {
        return HashUtils.hashString(getLibraryDeviceId());
    }

    public static String getLibraryIdC() {
        return DeviceIdUtils.getSecondaryId(context());
    }

    public static String getCombinedDeviceId() {
        return getLibraryDeviceId() + getLibraryIdC();
    }

    public static String getHashedDeviceIdB() {
        return DeviceIdHelper.getInstance().getHashedDeviceId();
    }

    public static int getStoredErrorCount() {
        return DeviceIdHelper.getInstance().retryCount;
    }

    public static String getCachedAppId() {
        return appId;
    }

    public static String sessionId = "";

    // This run's analytics session id, made on first use.
    public static synchronized String getOrCreateSessionId() {
        if (sessionId.isEmpty()) {
            sessionId = java.util.UUID.randomUUID().toString();
        }
        return sessionId;
    }

    // An id the SDK keeps in its store ("" until one is stored).
    public static String getStoredPrefL() {
        return app.util.SpStore.getString("pref_l", "");
    }

    // Ids the SDK keeps in its store ("" until one is stored).
    public static String getStoredPrefJ(Context context) {
        return app.util.SpStore.getString("pref_j", "");
    }

    public static String getStoredPrefN() {
        return app.util.SpStore.getString("pref_n", "");
    }

    public static String getStoredPrefK() {
        return app.util.SpStore.getString("pref_k", "");
    }

    public static String getStoredPrefC() {
        return app.util.SpStore.getString("pref_c", "");
    }

    public static String getStoredString() {
        return app.util.SpStore.getString("stored_string", "");
    }

    public static String getLibrarySessionId() {
        return getOrCreateSessionId();
    }

    // The app id set by the SDK, else the package name
    public static String getEffectiveAppId() {
        return appId.isEmpty() ? getPackageName() : appId;
    }

    public static String getResolution() {
        app.util.AdCacheLimits size = DeviceInfo3.getScreenSize(context());
        return size.getWidth() + "x" + size.getHeight();
    }

    public static int getNetworkType() {
        return app.network.util.NetworkUtils.getActiveNetworkType(context());
    }

    public static int getCarrierType() {
        return app.notice.CarrierDetector.detectSimType(context());
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getAppLabel() {
        Context context = context();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getCountry2() {
        return Locale.getDefault().getCountry();
    }

    public static String decryptWithKey(String data, String key) {
        return AesUtils.decryptAesLegacy(data, key);
    }

    public static String getWifiSsid() {
        try {
            WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getSSID();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getMusicVolume() {
        AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        return audio != null ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    public static int getChargePlugType() {
        Intent battery = context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null ? battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) : 0;
    }

    public static int getBatteryLevel() {
        BatteryManager battery = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
        return battery != null ? battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : 0;
    }

    public static boolean shareToApp(Activity activity, String packageName) {
        if (activity == null) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.logInfo("DeviceInfo", "shareToApp " + packageName + ": " + e);
            return false;
        }
    }
}
