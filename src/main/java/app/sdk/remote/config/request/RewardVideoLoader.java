/*
 * Assembles a flat JSON object of device, app and locale values for a remote configuration
 * request. A lazily created shared instance exposes buildJson, which fills the object mostly from
 * the DeviceInfo singleton, plus two static values from com.device.DeviceInfo, each stored under a
 * key produced at runtime by one of two string decoders. No state is kept between calls; every
 * call to buildJson starts from a new JSONObject.
 */
package app.sdk.remote.config.request;

import app.base.core.text.codec.StringDecoder;
import app.base.core.text.codec.StringDecoder2;
import app.sdk.core.common.util.AdLogger;
import app.sdk.analytics.device.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardVideoLoader {
    /**
     * Public and mutable, so other code may set or clear it; getInstance only constructs a new
     * object when it finds null here.
     */
    public static RewardVideoLoader instance;

    /**
     * Creates the instance on the first call and returns whatever is stored in the field on every
     * later call.
     */
    public static RewardVideoLoader getInstance() {
        if (instance == null) {
            instance = new RewardVideoLoader();
        }
        return instance;
    }

    /**
     * Returns the object even when a put fails: the catch handles the exception, so the caller
     * gets every pair added before the failure and none of those after it.
     */
    public JSONObject buildJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            // Each line calls DeviceInfo.getInstance() again instead of holding one reference, so
            // every value comes from whatever instance is current at that moment; some values come
            // from getters, others straight from public fields.
            jSONObject.put(StringDecoder2.decode(new byte[0], 63), DeviceInfo.getInstance().getCountryCode());
            jSONObject.put(StringDecoder2.decode(new byte[0], 242), DeviceInfo.getInstance().getPlatformName());
            jSONObject.put(StringDecoder.decode(new byte[0], 121), DeviceInfo.getInstance().getSdkVersion());
            jSONObject.put(StringDecoder.decode(new byte[0], 224), DeviceInfo.getInstance().getManufacturer());
            jSONObject.put(StringDecoder2.decode(new byte[0], 4), DeviceInfo.getInstance().getOsVersion());
            jSONObject.put(StringDecoder2.decode(new byte[0], 247), DeviceInfo.getInstance().sdkVersion);
            jSONObject.put(StringDecoder2.decode(new byte[0], 72), DeviceInfo.getInstance().getAndroidRelease());
            jSONObject.put(StringDecoder.decode(new byte[0], 135), DeviceInfo.getInstance().gameId);
            jSONObject.put(StringDecoder2.decode(new byte[0], 164), DeviceInfo.getInstance().getRegion());
            jSONObject.put(StringDecoder.decode(new byte[0], 13), DeviceInfo.getInstance().deviceId);
            jSONObject.put(StringDecoder.decode(new byte[0], 251), DeviceInfo.getInstance().getDeviceIdCache());
            jSONObject.put(StringDecoder2.decode(new byte[0], 3), DeviceInfo.getInstance().getLocale());
            jSONObject.put(StringDecoder2.decode(new byte[0], 167), DeviceInfo.getInstance().getSimState());
            jSONObject.put(StringDecoder2.decode(new byte[0], 28), DeviceInfo.getInstance().getDeviceModel());
            jSONObject.put(StringDecoder2.decode(new byte[0], 152), DeviceInfo.getInstance().getVersionCode());
            jSONObject.put(StringDecoder2.decode(new byte[0], 145), DeviceInfo.getInstance().osVersion);
            jSONObject.put(StringDecoder.decode(new byte[0], 191), DeviceInfo.getInstance().manufacturer);
            jSONObject.put(StringDecoder2.decode(new byte[0], 28), DeviceInfo.getInstance().sdk);
            jSONObject.put(StringDecoder2.decode(new byte[0], 15), DeviceInfo.getInstance().simOperator);
            jSONObject.put(StringDecoder.decode(new byte[0], 136), DeviceInfo.getInstance().resolution);
            jSONObject.put(StringDecoder.decode(new byte[0], 197), DeviceInfo.getInstance().language);
            jSONObject.put(StringDecoder.decode(new byte[0], 108), DeviceInfo.getInstance().version);
            jSONObject.put(StringDecoder.decode(new byte[0], 78), DeviceInfo.getInstance().getScreenSize());
            // These two values come from static methods on a separate class,
            // com.device.DeviceInfo, not from the singleton used on the other lines.
            jSONObject.put(StringDecoder.decode(new byte[0], 35), com.device.DeviceInfo.getStoredPrefK());
            jSONObject.put(StringDecoder.decode(new byte[0], 92), com.device.DeviceInfo.getStoredPrefC());
            jSONObject.put(StringDecoder.decode(new byte[0], 137), DeviceInfo.getInstance().androidRelease);
            jSONObject.put(StringDecoder.decode(new byte[0], 233), DeviceInfo.getInstance().brand);
            jSONObject.put(StringDecoder.decode(new byte[0], 93), DeviceInfo.getInstance().model);
            jSONObject.put(StringDecoder.decode(new byte[0], 57), DeviceInfo.getInstance().getGameId());
            jSONObject.put(StringDecoder2.decode(new byte[0], 202), DeviceInfo.getInstance().country);
            jSONObject.put(StringDecoder2.decode(new byte[0], 27), DeviceInfo.getInstance().getSimId());
            jSONObject.put(StringDecoder.decode(new byte[0], 186), DeviceInfo.getInstance().getAppVersion());
            jSONObject.put(StringDecoder2.decode(new byte[0], 152), DeviceInfo.getInstance().getPackageName());
            jSONObject.put(StringDecoder2.decode(new byte[0], 16), DeviceInfo.getInstance().getOsName());
            jSONObject.put(StringDecoder2.decode(new byte[0], 113), DeviceInfo.getInstance().appVersion);
            jSONObject.put(StringDecoder.decode(new byte[0], 182), DeviceInfo.getInstance().getScreenDensity());
            jSONObject.put(StringDecoder.decode(new byte[0], 117), DeviceInfo.getInstance().zero);
            jSONObject.put(StringDecoder.decode(new byte[0], 56), DeviceInfo.getInstance().resolution);
            // The last entry holds a newly created empty JSON array rather than a device value.
            jSONObject.put(StringDecoder2.decode(new byte[0], 195), new JSONArray());
        } catch (Exception e) {
            // Prints the stack trace and also logs the message through AdLogger with a decoded tag
            // and prefix; if the exception has no message, string concatenation renders it as the
            // text null.
            e.printStackTrace();
            AdLogger.logVerbose(StringDecoder2.decode(new byte[0], 10), StringDecoder2.decode(new byte[0], 2) + e.getMessage());
        }
        return jSONObject;
    }
}
