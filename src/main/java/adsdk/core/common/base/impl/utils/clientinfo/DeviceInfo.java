/*
 * Builds three JSON objects for outgoing requests: basic screen and build details, extended
 * locale, network, session and identifier details, and the package and version of a host app.
 * Every key comes from a StringDecoder or TextDecoder call, and values come from helper classes or
 * android.os.Build. DeviceIdUtils.isThirdFlagSet decides which extra fields go in. Each builder
 * catches its own exceptions and logs them, so a caller may receive a partly filled object.
 * getDefaultAppInfo simply passes the context's own package name to getAppInfo.
 */
package adsdk.core.common.base.impl.utils.clientinfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import ad.support.AppContext;
import ad.support.DeviceIdUtils;
import ad.support.Logger2;
import ad.support.UniqueIdGenerator;
import ads.reflect.DeviceUtils;
import ads.reflect.ThreadState;
import app.network.util.NetworkUtils;

import secure.strings.codec.runtime.impl.StringDecoder;
import secure.strings.codec.runtime.impl.TextDecoder;

import java.util.Locale;

import org.json.JSONObject;

public final class DeviceInfo {

    /**
     * 基本的设备信息
     *
     * @param context Context
     */
    public static JSONObject getBasicInfo(Context context) {
        // The object is created before the try, so an exception stops any further puts but the
        // fields already added are still returned, never null.
        JSONObject info = new JSONObject();
        try {
            info.put(StringDecoder.decode(new byte[]{}, 181), ThreadState.getScreenWidth(context));
            info.put(StringDecoder.decode(new byte[]{}, 228), ThreadState.getScreenHeight(context));
            // The cast truncates the density toward zero, so a density of 2.75 is stored as 2.
            info.put(TextDecoder.decode(new byte[]{}, 45), (int)  ThreadState.getScreenDensity(context));
            info.put(StringDecoder.decode(new byte[]{}, 63), Build.MODEL);
            info.put(TextDecoder.decode(new byte[]{}, 184), Build.DEVICE);
            info.put(TextDecoder.decode(new byte[]{}, 106), ThreadState.getRomVersion(context));
            info.put(StringDecoder.decode(new byte[]{}, 112), ThreadState.getSystemVersion());
            info.put(TextDecoder.decode(new byte[]{}, 72), ThreadState.getSystemVersionName());
            info.put(StringDecoder.decode(new byte[]{}, 106), DeviceIdUtils.getDeviceName());
            // Locale.US gives a fixed lowercase mapping, so the result does not shift with the
            // device locale, as it would with the Turkish dotted i.
            info.put(TextDecoder.decode(new byte[]{}, 81), Build.MANUFACTURER.toLowerCase(Locale.US));
            // The same flag is stored here as a field and read again below to choose the extra
            // fields, so both reflect one check only if the flag does not change between the
            // calls.
            info.put(TextDecoder.decode(new byte[]{}, 231), DeviceIdUtils.isThirdFlagSet());
            info.put(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 174));
            // These two fields exist only when the flag is set. In Android's JSONObject, putting a
            // null value removes the key, so a null getter result also leaves a key out.
            if (DeviceIdUtils.isThirdFlagSet()) {
                info.put(TextDecoder.decode(new byte[]{}, 166), ThreadState.getModDevice());
                info.put(TextDecoder.decode(new byte[]{}, 169), ThreadState.getRegion());
            }
        } catch (Exception e) {
            // After logging, execution falls through to the return, so the caller gets whatever
            // was put before the failure.
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 13), TextDecoder.decode(new byte[]{}, 108), e);
        }
        return info;
    }

    /**
     * 获取默认宿主 app 的信息
     *
     * @param context Context
     * @return App 信息
     */
    public static JSONObject getDefaultAppInfo(Context context) {
        // A null context gives null rather than an empty object, so callers must check the result.
        if (context == null) {
            return null;
        }
        return getAppInfo(context, context.getPackageName());
    }

    /**
     * 获取可选信息
     *
     * @param context Context
     * @return 设备可选信息
     */
    public static JSONObject getExtendedInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put(TextDecoder.decode(new byte[]{}, 107), ThreadState.getLanguage());
            info.put(TextDecoder.decode(new byte[]{}, 123), ThreadState.getCountry());
            info.put(StringDecoder.decode(new byte[]{}, 171), ThreadState.getCustomizedRegion());
            info.put(StringDecoder.decode(new byte[]{}, 224), ThreadState.getTimeZone());
            info.put(StringDecoder.decode(new byte[]{}, 66), NetworkUtils.getActiveNetworkType(context));
            info.put(StringDecoder.decode(new byte[]{}, 160), NetworkUtils.getSubscriberPrefix(context));
            info.put(StringDecoder.decode(new byte[]{}, 107), NetworkUtils.getNetStateName(context));
            info.put(TextDecoder.decode(new byte[]{}, 8), UniqueIdGenerator.generateId());
            info.put(StringDecoder.decode(new byte[]{}, 143), AppContext.getSessionId());
            // Exactly one of these two identifier sets is added, never both. The advertising and
            // Android ids go in when the flag is set. Otherwise the hash, digest, IMEI, subscriber
            // id, MAC address and the three DeviceIdUtils ids go in.
            if (DeviceIdUtils.isThirdFlagSet()) {
                info.put(StringDecoder.decode(new byte[]{}, 82), AdvertisingIdHelper.d().c());
                info.put(TextDecoder.decode(new byte[]{}, 229), DeviceUtils.getAndroidId(context));
            } else {
                info.put(TextDecoder.decode(new byte[]{}, 156), ThreadState.getDeviceIdHash(context));
                info.put(StringDecoder.decode(new byte[]{}, 171), ThreadState.getDeviceIdDigest(context));
                info.put(StringDecoder.decode(new byte[]{}, 104), DeviceUtils.getImei(context));
                info.put(TextDecoder.decode(new byte[]{}, 208), ThreadState.getSubscriberId(context));
                info.put(TextDecoder.decode(new byte[]{}, 130), DeviceUtils.getMacAddress2());
                info.put(StringDecoder.decode(new byte[]{}, 202), DeviceIdUtils.getPrimaryId(context));
                info.put(StringDecoder.decode(new byte[]{}, 31), DeviceIdUtils.getSecondaryId(context));
                info.put(StringDecoder.decode(new byte[]{}, 188), DeviceIdUtils.getTertiaryId(context));
            }
            // The uptime is added after either branch, unless an earlier put threw.
            info.put(StringDecoder.decode(new byte[]{}, 4), ThreadState.getUptime());
        } catch (Exception e) {
            Logger2.errorWithThrowable(TextDecoder.decode(new byte[]{}, 250), TextDecoder.decode(new byte[]{}, 230), e);
        }
        return info;
    }

    /**
     * 获取制定 package 的应用信息
     *
     * @param context     Context
     * @param packageName App Package
     *
     * @return App 信息
     */
    public static JSONObject getAppInfo(Context context, String packageName) {
        // TextUtils.isEmpty treats null the same as an empty string, so both return null here
        // before any work is done.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        JSONObject info = new JSONObject();
        try {
            info.put(StringDecoder.decode(new byte[]{}, 166), ThreadState.getSdkVersion());
            info.put(TextDecoder.decode(new byte[]{}, 25), packageName);
            info.put(StringDecoder.decode(new byte[]{}, 207), ThreadState.getAppVersionName(context, packageName));
        } catch (Exception e) {
            // A failure here can leave out the version name, but the SDK version and package name
            // stay in if they were already put.
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 49), TextDecoder.decode(new byte[]{}, 160), e);
        }
        return info;
    }
}
