package ads.reflect;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;

import ad.support.HashUtils;
import app.util.DeviceInfo3;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The ad SDK's device facts: Android's own values, the ids through DeviceInfo3, hashes through HashUtils.
 */
public final class ThreadState {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    // a touch coordinate in px, as dp
    public static int resolveParam(Context context, int px) {
        return (int) (px / getScreenDensity(context) + 0.5f);
    }

    public static String getRomVersion(Context context) {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersionName() {
        return Build.DISPLAY;
    }

    public static String getModDevice() {
        return Build.DEVICE;
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getCustomizedRegion() {
        return getRegion();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo3.getDeviceId(context);
    }

    public static String getDeviceIdHash(Context context) {
        return HashUtils.hashString(DeviceInfo3.getDeviceId(context));
    }

    public static String getDeviceIdDigest(Context context) {
        return HashUtils.hashString(DeviceInfo3.getAndroidId(context));
    }

    public static String getSubscriberId(Context context) {
        return DeviceInfo3.getImsi(context);
    }

    public static long getUptime() {
        return SystemClock.elapsedRealtime();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
