/*
 * Gathers device, network, package and identifier details into public static fields so other code
 * can read them after one call to init. Each method first asks PatchProxy.proxy with its own
 * index, and when that result reports isSupported it returns the proxied value instead of running
 * its body. Two random UUIDs persisted in SharedPreferences under separate keys give a stable
 * device value and a stable install value, and init derives several encoded or hashed forms from
 * the device value. Package lookups return 0, null or "" when a package is not installed, so
 * callers never see NameNotFoundException.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.SocketTouch;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.BuildUtils;
import com.xiaomi.gamecenter.sdk.utils.HashUtils;

import obfuscated.strings.runtime.decoder.core.StringDecoder;
import obfuscated.strings.runtime.decoder.core.StringDecoder2;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class AppInfo {
    /**
     * Shared by every method of this class as the redirect argument to PatchProxy.proxy; while it
     * is null the proxy result is expected to be unsupported and the local body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String sdkPackageName = StringDecoder.decode(new byte[]{}, 156);
    public static String sdkLabel = StringDecoder2.decode(new byte[]{}, 180);
    public static String networkType = "";
    public static String installId = "";
    public static String buildInfo;
    public static String uuid = "";
    public static String secondaryHash = "";
    public static String encryptedUuid = "";
    public static String encodedUuid = "";
    public static String md5Uuid = "";
    /**
     * Set only by init from buildDigest, so it stays null until init runs with a non-empty device
     * UUID.
     */
    public static String digest;
    public static int versionCode = 0;
    public static String appKey;
    public static boolean systemApp;
    /**
     * Caches the result of getChannel for the process lifetime; an empty value makes the next call
     * look it up again.
     */
    private static String channel;

    private AppInfo() {
    }

    /**
     * Fills the static fields in dependency order: uuid is read first because digest, the encoded
     * forms, the hashes and installId are all derived after it.
     */
    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The background task is started only while appKey is still empty, so repeated init calls
        // after it is set do not launch it again.
        if (TextUtils.isEmpty(appKey)) {
            AppExecutors.getInstance().backgroundExecutor().execute(new OaidLoadTask(context));
        }
        buildInfo = BuildUtils.getBuildInfo();
        networkType = getNetworkType(context);
        // Every Throwable from the UUID block is swallowed, so systemApp and versionCode are still
        // computed and the derived fields keep their earlier values.
        try {
            uuid = getDeviceUuid(context);
            // With an empty uuid none of the derived fields, including installId, are assigned.
            if (!TextUtils.isEmpty(uuid)) {
                digest = buildDigest(uuid);
                encryptedUuid = touchEncode(uuid);
                // Holds the same string as encryptedUuid, with no further encoding.
                encodedUuid = encryptedUuid;
                md5Uuid = md5(uuid);
                secondaryHash = secondaryDigest(uuid);
                installId = getInstallId(context);
            }
        } catch (Throwable unused) {
        }
        // Package queries run last and outside the try, so a failure here propagates to the
        // caller.
        systemApp = isSystemApp(context);
        versionCode = getPackageVersionCode(context, context.getPackageName());
    }

    /**
     * Encodes the input with SocketTouch, joins it to the encoding of an empty string with a
     * constant separator, and hashes the UTF bytes of the result.
     */
    public static String buildDigest(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 18, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // If encoding throws, the original unencoded input is used for the digest.
        try {
            if (!TextUtils.isEmpty(str)) {
                str = SocketTouch.encode(str);
            }
        } catch (Exception unused) {
        }
        // This suffix is appended only when non-empty; for an empty input the buffer then holds
        // just the separator and suffix.
        String touchSuffix = SocketTouch.encode("");
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(str)) {
            stringBuffer.append(str);
        }
        if (!TextUtils.isEmpty(touchSuffix)) {
            stringBuffer.append(StringDecoder2.decode(new byte[]{}, 147));
            stringBuffer.append(touchSuffix);
        }
        // Stays null and is returned as null when the named charset is unsupported.
        String str2 = null;
        try {
            str2 = ad.support.HashUtils.hashBytes(stringBuffer.toString().getBytes(StringDecoder2.decode(new byte[]{}, 12)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str2;
    }

    /**
     * Looks up the version code of the package named by sdkPackageName, giving 0 when it is not
     * installed.
     */
    public static int getSdkVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getPackageVersionCode(context, sdkPackageName);
    }

    private static String touchEncode(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 21, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SocketTouch.encode(str);
    }

    /**
     * Delegates to the sdk HashUtils.hash, unlike md5 which uses the support HashUtils.
     */
    public static String secondaryDigest(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 23, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return HashUtils.hash(str);
    }

    /**
     * Returns 0 rather than throwing when the calling app's own package cannot be found.
     */
    private static int getOwnVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException unused) {
            return 0;
        }
    }

    /**
     * Falls back to an empty string, unlike getPackageVersionName which returns null for a missing
     * package.
     */
    private static String getOwnVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            return "";
        }
    }

    private static String getDefaultLabel(Context context) {
        return StringDecoder.decode(new byte[]{}, 48);
    }

    /**
     * Returns null when getPackageInfo fails for any reason, including an unknown package name.
     */
    public static String getPackageVersionName(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 27, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageInfo packageInfo = getPackageInfo(context, str, 0);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return null;
    }

    public static String getAppVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getPackageVersionName(context, context.getPackageName());
    }

    /**
     * Returns 0 for a missing package, so callers cannot tell "not installed" from a real version
     * code of 0.
     */
    public static int getPackageVersionCode(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 20, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, so signature data is loaded along with the
            // version.
            packageInfo = packageManager.getPackageInfo(str, 64);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        if (packageInfo != null) {
            // From API 28 the long version code is read and cast to int, keeping only its low 32
            // bits: 0x100000005 becomes 5.
            if (Build.VERSION.SDK_INT >= 28) {
                return (int) packageInfo.getLongVersionCode();
            }
            return packageInfo.versionCode;
        }
        return 0;
    }

    public static boolean isSystemApp(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks the FLAG_SYSTEM bit of a fixed package named by a constant, not of the calling
        // app; a package that is not installed yields false.
        PackageManager packageManager = context.getPackageManager();
        try {
            // 1 is ApplicationInfo.FLAG_SYSTEM
            if ((packageManager.getPackageInfo(StringDecoder.decode(new byte[]{}, 77), 0).applicationInfo.flags & 1) != 0) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Returns "" when there is no active network or it is not connected, a constant label for
     * Wi-Fi, and for mobile a label chosen from the telephony subtype.
     */
    public static String getNetworkType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 188))).getActiveNetworkInfo();
        // Only TYPE_WIFI and TYPE_MOBILE are handled; any other connected type, such as Ethernet,
        // falls through to "".
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // 1 is ConnectivityManager.TYPE_WIFI, 0 is ConnectivityManager.TYPE_MOBILE
            if (activeNetworkInfo.getType() == 1) {
                return StringDecoder2.decode(new byte[]{}, 180);
            }
            if (activeNetworkInfo.getType() == 0) {
                String subtypeName = activeNetworkInfo.getSubtypeName();
                Logger.e(StringDecoder2.decode(new byte[]{}, 130), StringDecoder2.decode(new byte[]{}, 37) + subtypeName);
                // Subtypes follow TelephonyManager.NETWORK_TYPE_* values: 1 GPRS, 2 EDGE, 4 CDMA,
                // 7 1xRTT and 11 IDEN share one label, 13 LTE has its own, and the rest listed
                // share a third.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return StringDecoder2.decode(new byte[]{}, 73);
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return StringDecoder2.decode(new byte[]{}, 164);
                    case 13:
                        return StringDecoder2.decode(new byte[]{}, 195);
                }
                // An unlisted subtype matching one of three constant names case-insensitively gets
                // a fourth label; otherwise the raw subtype name is returned as it is.
                return (subtypeName.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 45)) || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 189)) || subtypeName.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 83))) ? StringDecoder2.decode(new byte[]{}, 157) : subtypeName;
            }
        }
        // Reached for a disconnected network and for connected types other than Wi-Fi and mobile.
        return "";
    }

    /**
     * Tries the cached field, then the stored preference, then the channel id read by ChannelUtil,
     * then a constant default, in that order.
     */
    public static String getChannel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelPreference.getString(context, StringDecoder.decode(new byte[]{}, 192));
            if (TextUtils.isEmpty(channel)) {
                String readChannelId = ChannelUtil.readChannelId(context);
                if (!TextUtils.isEmpty(readChannelId)) {
                    channel = readChannelId;
                } else {
                    channel = StringDecoder.decode(new byte[]{}, 24);
                }
                // Stores the value read from ChannelUtil, which can be empty when the default was
                // chosen.
                ChannelPreference.putString(context, StringDecoder.decode(new byte[]{}, 132), readChannelId);
            }
        }
        return channel;
    }

    /**
     * Uses a key different from getDeviceUuid, so the two values are generated and stored
     * independently.
     */
    private static String getInstallId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getOrCreateUuid(context, StringDecoder.decode(new byte[]{}, 109));
    }

    private static String getDeviceUuid(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getOrCreateUuid(context, StringDecoder2.decode(new byte[]{}, 58));
    }

    /**
     * Returns the stored string for the key, or creates a random UUID, saves it with apply and
     * returns it; a saved value is reused on later calls and launches.
     */
    private static String getOrCreateUuid(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 32, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder2.decode(new byte[]{}, 43), 0);
        String string = sharedPreferences.getString(str, null);
        // An empty stored string is treated like a missing one and replaced with a new UUID.
        if (TextUtils.isEmpty(string)) {
            string = String.valueOf(UUID.randomUUID());
            sharedPreferences.edit().putString(str, string).apply();
        }
        return string;
    }

    /**
     * Catches every Exception, not only NameNotFoundException, and reports all failures as null.
     */
    public static PackageInfo getPackageInfo(Context context, String str, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str, new Integer(flags)}, null, changeQuickRedirect, true, 28, new Class[]{Context.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (result.isSupported) {
            return (PackageInfo) result.result;
        }
        try {
            return context.getPackageManager().getPackageInfo(str, flags);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Delegates to the support HashUtils.hashString; init applies it to the device UUID to fill
     * md5Uuid.
     */
    public static String md5(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 22, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ad.support.HashUtils.hashString(str);
    }
}
