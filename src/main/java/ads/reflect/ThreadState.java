package ads.reflect;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The ad SDK's device facts, over DeviceUtils and Android's own values.
 */
public final class ThreadState {

    public static boolean isPackageInstalled(Context context, String packageName) {
        return DeviceUtils.isAppInstalled(context, packageName);
    }

    public static boolean isMainThread() {
        return DeviceUtils.isMainThread();
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }

    public static float getScreenDensity(Context context) {
        return DeviceUtils.getDensity(context);
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int resolveParam(Context context, int px) {
        return DeviceUtils.pxToDp(context, px);
    }

    public static String getRomVersion(Context context) {
        return DeviceUtils.getBuildIncremental();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersionName() {
        return DeviceUtils.getBuildVersion();
    }

    public static String getModDevice() {
        return Build.DEVICE;
    }

    public static String getRegion() {
        return DeviceUtils.getRegion();
    }

    public static String getCustomizedRegion() {
        return DeviceUtils.getRegion();
    }

    public static String getLanguage() {
        return DeviceUtils.getLanguage2();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getUniqueId(context);
    }

    public static String getDeviceIdHash(Context context) {
        return DeviceUtils.getHashedImei(context);
    }

    public static String getDeviceIdDigest(Context context) {
        return DeviceUtils.getAndroidId(context);
    }

    public static String getSubscriberId(Context context) {
        return app.util.DeviceInfo3.getImsi(context);
    }

    public static long getUptime() {
        return SystemClock.elapsedRealtime();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAppVersionName(Context context, String packageName) {
        return DeviceUtils.getVersionName(context, packageName);
    }
}
