/*
 * Static helpers that report device, screen, locale and package details and launch or install
 * apps. Identifiers are resolved lazily. The hashed unique id, the IMEI and the screen side
 * lengths are kept in static volatile fields, and the id and IMEI are also persisted through the
 * shared PreferenceStore from getStore, so later calls and later processes reuse the first value
 * found. Several values come from ReflectiveStringCaller lookups keyed by decoded strings, with
 * platform APIs such as Locale or DisplayMetrics as fallbacks. Most methods catch exceptions and
 * return null, an empty string or a negative sentinel instead of throwing.
 */
package ads.reflect;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.miui.zeus.mimo.sdk.FileProvider;

import ad.support.PreferenceStore;
import ad.support.AppContext;
import ad.support.StringUtils;
import ad.support.Logger2;
import ad.support.HashUtils;

import strings.cipher.StringDecoder;
import strings.cipher.TextDecoder;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class DeviceUtils {
    // Delegates to getVersionCode for the calling package, so it returns -1 or -2 in the same
    // cases.
    public static int getAppVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static String getSystemVersion(Context context) {
        return android.os.Build.VERSION.RELEASE;
    }

    // Returns one of two decoded strings: the first when either reflective lookup returns a
    // non-null value, the second only when both return null.
    public static String getRomName() {
        Object[] args = {};
        Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 37), args);
        Object[] args2 = {};
        Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 217), args2);
        boolean hasProperty;
        if (ReflectiveStringCaller.invokeStatic(TextDecoder.decode(new byte[]{}, 99)) == null
                && ReflectiveStringCaller.invokeStatic(TextDecoder.decode(new byte[]{}, 111)) == null) {
            hasProperty = false;
        } else {
            hasProperty = true;
        }

        return hasProperty ? TextDecoder.decode(new byte[]{}, 94) : StringDecoder.decode(new byte[]{}, 75);
    }

    // Returns true only when the package has a launch intent and startActivity did not throw. A
    // missing intent or any exception yields false.
    public static boolean launchApp(Context context, String pkgName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger2.errorWithThrowable(TextDecoder.decode(new byte[]{}, 78),
                    TextDecoder.decode(new byte[]{}, 245), e);
        }
        return false;
    }

    // Caches the id for the process. Null or empty means it has not been resolved yet, so
    // getUniqueId tries again on every call until a value is found.
    public static volatile String uniqueId;
    // Resolution order is the cached field, then the persisted store entry, then a hash of the
    // Wi-Fi MAC address, which is written back to the store. If no MAC is available the id stays
    // empty and is logged and returned as such.
    public static String getUniqueId(Context context) {

        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = getStore().getString(TextDecoder.decode(new byte[]{}, 106), null);
            if (TextUtils.isEmpty(uniqueId)) {
                String macAddress = getWifiMacAddress(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    uniqueId = HashUtils.hashString(macAddress);
                    getStore().putString(TextDecoder.decode(new byte[]{}, 192), uniqueId);
                }
            }
        }
        Logger2.info(StringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 126) + uniqueId);
        return uniqueId;
    }

    // Hashes the Settings.Secure value rather than returning it raw. Any exception while reading
    // or hashing gives an empty string, not null.
    public static String getAndroidId(Context context) {
        try {
            String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, 253));
            return HashUtils.hashString(ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }
    // On API 24 and above a content URI must be used, so the FileProvider authority is built as
    // the package name plus a decoded suffix, and read permission is granted to the receiving
    // activity.
    public static void installApk(Context context, String filePath) {
        try {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 133));
            Intent intent = new Intent(TextDecoder.decode(new byte[]{}, 198));
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    Uri uri = FileProvider.getUriForFile(context,
                            context.getPackageName() + StringDecoder.decode(new byte[]{}, 131), new File(filePath));
                    intent.setDataAndType(uri, TextDecoder.decode(new byte[]{}, 67));
                } catch (Exception e) {
                    Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 242),
                            StringDecoder.decode(new byte[]{}, 153), e);
                    return;
                }
            } else {
                // Below API 24 a plain file URI is still accepted, so only the new-task flag is
                // needed.
                intent.setDataAndType(Uri.fromFile(new File(filePath)), TextDecoder.decode(new byte[]{}, 112));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.debugWithThrowable(TextDecoder.decode(new byte[]{}, 225),
                    TextDecoder.decode(new byte[]{}, 53), e);
        }
    }

    // Gives the Locale toString form, for example "en_US", or an empty string when no default
    // locale is returned.
    public static String getLocale() {
        return Locale.getDefault() != null ? Locale.getDefault().toString() : "";
    }

    // Looks the package up with flags 0 and also requires applicationInfo, so a lookup failure
    // counts as not installed.
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo4(context, packageName, 0);
        return packageInfo != null && packageInfo.applicationInfo != null;
    }


    // Any exception, including a package that is not found, becomes null. Callers therefore test
    // for null instead of catching.
    public static PackageInfo getPackageInfo4(Context context, String packageName, int flag) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(packageName, flag);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    // Returns null rather than hashing an empty value when getImei finds nothing.
    public static String getHashedImei(Context context) {
        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            return HashUtils.hashString(imei);
        } else {
            return null;
        }
    }

    // Above API 28 the result is always false, without any permission check.
    public static boolean hasPhoneStatePermission(Context context) {
        if (Build.VERSION.SDK_INT > 28) {
            return false;
        }
        // On API 28, a matching reflective value switches the check to a different decoded
        // permission. Otherwise control falls through to the default check below.
        if (Build.VERSION.SDK_INT == 28) {
            String property = ReflectiveStringCaller.invokeStatic(TextDecoder.decode(new byte[]{}, 144));
            if (StringDecoder.decode(new byte[]{}, 83).equals(property)) {
                int pid = android.os.Process.myPid();
                int uid = android.os.Process.myUid();
                return context.checkPermission(StringDecoder.decode(new byte[]{}, 163), pid, uid) == PackageManager.PERMISSION_GRANTED;
            }
        }
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        return context.checkPermission(TextDecoder.decode(new byte[]{}, 120), pid, uid) == PackageManager.PERMISSION_GRANTED;


    }


    public static String getBuildProperty() {
        return ReflectiveStringCaller.invokeStaticWithDefault(TextDecoder.decode(new byte[]{}, 193), "");
    }

    /**
     * get app context
     */
    public static Context getAppContext(Context context) {
        // Falls back to the given context when it, or its application context, is null, so a null
        // argument is returned unchanged.
        return (context == null || context.getApplicationContext() == null) ? context : context.getApplicationContext();
    }


    // Zero marks the value as not yet measured. Because the maximum of width and height is stored,
    // rotation does not change it.
    public static volatile int maxScreenSide = 0;

    // On API 19 and above, getRealMetrics reports the full physical display. The older branch uses
    // resource metrics, which can leave out system bars. For a 1080x2340 panel the result is 2340.
    public static int getScreenMaxSide(Context context) {
        if (maxScreenSide == 0) {
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 158));
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                maxScreenSide = Math.max(metrics.heightPixels, metrics.widthPixels);
            } else {
                maxScreenSide = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                        context.getResources().getDisplayMetrics().heightPixels);
            }
        }
        return maxScreenSide;
    }

    // Uses the same zero-means-unmeasured rule as maxScreenSide. The 1080x2340 example gives 1080.
    public static volatile int minScreenSide = 0;

    public static int getScreenMinSide(Context context) {
        if (minScreenSide == 0) {
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 134));
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                minScreenSide = Math.min(metrics.heightPixels, metrics.widthPixels);
            } else {
                minScreenSide = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                        context.getResources().getDisplayMetrics().heightPixels);
            }
        }
        return minScreenSide;
    }

    // Returns the reflective lookup's value, or the decoded default when the lookup gives nothing.
    public static String getDeviceBrand() {
        return ReflectiveStringCaller.invokeStaticWithDefault(TextDecoder.decode(new byte[]{}, 197),
                StringDecoder.decode(new byte[]{}, 223));
    }


    /**
     * 判断是否是主线程
     */

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    // An empty string means not yet resolved, and it is also what callers receive if both ways of
    // reading the agent fail.
    public static String userAgent = "";

    public static String getUserAgent() {
        if (StringUtils.isNotEmpty(userAgent)) {
            return userAgent;
        }
        // Prepares a Looper when the current thread has none, so the WebView path can run on a
        // worker thread. That thread keeps its Looper afterwards.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                userAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
            } else {
                userAgent = new WebView(AppContext.getContext()).getSettings().getUserAgentString();
            }
        } catch (Exception e) {
        }
        return userAgent;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // Scans the network interfaces for the one whose name equals the decoded name and formats its
    // hardware address. It returns null when no interface matches, none has a non-empty address,
    // or enumeration throws.
    public static String getMacAddress2() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all == null) {
                return null;
            }
            String interfaceName = TextDecoder.decode(new byte[]{}, 178);
            while (all.hasMoreElements()) {
                NetworkInterface nif = all.nextElement();
                if (nif == null || !TextUtils.equals(interfaceName, nif.getName())) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length <= 0) {
                    continue;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format(TextDecoder.decode(new byte[]{}, 52), b));
                }

                // Drops the last character the per-byte format appended. The length check keeps
                // deleteCharAt from failing if nothing was appended.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Rounds half up for positive values: 16dp at density 2.75 is 44.0 plus 0.5, truncated to 44.
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    // Substitutes a decoded fallback when the build's incremental field is null or empty.
    public static String getBuildIncremental() {
        String buildIncremental;
        if (TextUtils.isEmpty(Build.VERSION.INCREMENTAL)) {
            buildIncremental = TextDecoder.decode(new byte[]{}, 181);
        } else {
            buildIncremental = Build.VERSION.INCREMENTAL;
        }
        return buildIncremental;
    }


    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    // Below API 23 the address is read from WifiManager connection info. From API 23 it is read
    // from the network interface by getMacAddress2. Any exception leaves the result null.
    public static String getWifiMacAddress(Context context) {
        String macAddress = null;
        try {
            if (Build.VERSION.SDK_INT < 23) {
                WifiManager wifi = (WifiManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 19));
                macAddress = wifi.getConnectionInfo().getMacAddress();
            } else {
                macAddress = getMacAddress2();
            }
        } catch (Exception e) {
        }
        return macAddress;
    }

    // Created once by getStore. The volatile field lets the double-checked lock in getStore
    // publish a fully built instance.
    public static volatile PreferenceStore store = null;

    // Double-checked locking: the second null check inside the class lock stops two threads that
    // both saw null from creating two stores.
    public static PreferenceStore getStore() {
        if (store == null) {
            synchronized (DeviceUtils.class) {
                if (store == null) {
                    store = new PreferenceStore(StringDecoder.decode(new byte[]{}, 76));
                }
            }
        }
        return store;
    }

    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        // Masks uiMode so that only the night bits are compared. A null context returns false
        // before this line.
        return (context.getApplicationContext()
                .getResources()
                .getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static volatile String imei;

    // Resolution order is the cached field, then the store, then TelephonyManager, and the last is
    // tried only with a non-null context and a positive hasPhoneStatePermission result. A
    // non-empty device id is persisted. Exceptions are swallowed, so the result may be null.
    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            PreferenceStore store = getStore();
            imei = store.getString(StringDecoder.decode(new byte[]{}, 210), null);
            if (TextUtils.isEmpty(imei)) {
                try {
                    if (context == null || !hasPhoneStatePermission(context)) {
                        return null;
                    }
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 76));
                    if (tm != null) {
                        imei = tm.getDeviceId();
                    }
                    if (!TextUtils.isEmpty(imei)) {
                        store.putString(StringDecoder.decode(new byte[]{}, 97), imei);
                    }
                } catch (Exception e) {

                }
            }
        }
        return imei;
    }

    public static String getStoredUniqueId() {
        return ReflectiveStringCaller.invokeStaticWithDefault(StringDecoder.decode(new byte[]{}, 124), "");
    }

    // Returns -1.0 as a sentinel when the resources cannot be read. Callers that divide by it must
    // check for this value.
    public static float getDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            Logger2.errorWithThrowable(TextDecoder.decode(new byte[]{}, 64),
                    TextDecoder.decode(new byte[]{}, 184), e);
            return -1.0F;
        }
    }


    /**
     * px转dp
     */
    public static int pxToDp(Context context, float pxValue) {
        // 100px at density 2.75 is 36.36 plus 0.5, truncated to 36. A zero density would give
        // infinity and saturate the cast.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    // Null when the package is not found. It can also be null if the package declares no version
    // name.
    public static String getVersionName(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo4(context, packageName, 0);
        return packageInfo != null ? packageInfo.versionName : null;
    }

    // Falls back to the default Locale language code when the reflective value is empty.
    public static String getLanguage2() {
        String language = ReflectiveStringCaller.invokeStaticWithDefault(StringDecoder.decode(new byte[]{}, 109), "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }


    // Tries a reflective value first. On API 24 and above it then reads the first entry of a
    // reflectively obtained list through its count and index methods, and only then the Locale
    // country.
    public static String getRegion() {
        String region = ReflectiveStringCaller.invokeStaticWithDefault(TextDecoder.decode(new byte[]{}, 210), "");
        try {
            if (!TextUtils.isEmpty(region)) {
                return region;
            }
            if (Build.VERSION.SDK_INT >= 24) {
                Class<?> listClass = Class.forName(TextDecoder.decode(new byte[]{}, 46));
                Object list = listClass.getMethod(StringDecoder.decode(new byte[]{}, 29)).invoke(null);
                Object count = list.getClass().getMethod(StringDecoder.decode(new byte[]{}, 80)).invoke(list);
                if (count instanceof Integer && (Integer) count > 0) {
                    Object first = list.getClass().getMethod(StringDecoder.decode(new byte[]{}, 139), int.class).invoke(list, 0);
                    Object value = first.getClass().getMethod(StringDecoder.decode(new byte[]{}, 18)).invoke(first);
                    if (value instanceof String) {
                        region = (String) value;
                    }
                }
            }
        } catch (Exception e) {
            return region;
        }
        try {
            if (TextUtils.isEmpty(region)) {
                region = Locale.getDefault().getCountry();
            }
        } catch (Exception e) {
        }

        return region;
    }



    public static String getBuildVersion() {
        return ReflectiveStringCaller.invokeStaticWithDefault(TextDecoder.decode(new byte[]{}, 80), "");
    }

    // Returns -1 when the package is not found and -2 when it is installed but disabled. Otherwise
    // it returns the legacy int versionCode.
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo4(context, packageName, 0);
        if (packageInfo == null) {
            return -1;
        } else {
            return !packageInfo.applicationInfo
                    .enabled ? -2 : packageInfo.versionCode;
        }
    }


    /**
     * 判断本应用进程的 importance 是否为 400（后台）
     */
    public static boolean isMainProcess(Application context) {
        // Without an ActivityManager the result is false.
        ActivityManager am = ((ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 141)));
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList != null && processInfoList.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo app : processInfoList) {
                if (app == null) {
                    continue;
                }
                String processName = app.processName;
                // A process counts only when its name equals the package name and its importance
                // is exactly 400. Any other process, or other importance, leaves the result false.
                if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, context.getPackageName())) {
                    if (app.importance == 400) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
