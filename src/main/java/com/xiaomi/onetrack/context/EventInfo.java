/*
 * Carries one tracked event (name, device id, session id, type, an extra JSON object and two time
 * values) and assembles the JSON property objects sent with events. Instances come either from
 * Builder, whose static getters feed the private constructor, or from the public no-argument
 * constructor plus setters, as UploadRequest does. isValid accepts an event only when its extra
 * holds two decoded keys and its name and device id are non-empty. The static build methods read
 * device, app and configuration values at call time and store them under the field names held in
 * Keys.
 */
package com.xiaomi.onetrack.context;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.TrackEvent;
import com.xiaomi.onetrack.net.NetUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.PrefsStore;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.DeviceInfoUtil2;
import com.xiaomi.onetrack.util.TrackerState;

import protection.strings.runtime.decoding.ByteStringDecoder.StringDecoder;
import protection.strings.runtime.decoding.ByteStringDecoder.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class EventInfo {
    /**
     * Values for type. TYPE_DEFAULT (0) is also what a Builder yields when setType is never
     * called, since int fields start at zero.
     */
    public static final int TYPE_BATCH = 2;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_REALTIME = 1;
    private static final String TAG = null;
    private String deviceId;
    /**
     * time and timestamp are independent fields; nothing here derives one from the other, and
     * UploadRequest sets only timestamp.
     */
    private long time;
    private String eventName;
    private JSONObject extra;
    private String sessionId;
    /**
     * Holds one of the TYPE_ constants by convention; nothing in this class checks the range.
     */
    private int type;
    private long timestamp;

    /**
     * Copies every Builder field by assignment, so the extra JSONObject is the same object the
     * builder holds and later changes to it show through in both.
     */
    private EventInfo(Builder builder) {
        this.time = Builder.getTime(builder);
        this.eventName = Builder.getEventName(builder);
        this.deviceId = Builder.getDeviceId(builder);
        this.sessionId = Builder.getSessionId(builder);
        this.type = Builder.getType3(builder);
        this.extra = Builder.getExtra(builder);
        this.timestamp = Builder.getTimestamp(builder);
    }

    /**
     * Leaves every field at its default (null strings and extra, zero times and type), so isValid
     * returns false until the setters fill the event in.
     */
    public EventInfo() {
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return this.time;
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getType2() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject getExtra() {
        return this.extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * True only when extra is non-null, contains both required keys, and eventName and deviceId
     * are neither null nor empty. Example: an event with a name and device id but extra {} fails
     * on the first has check. Any exception from the checks is logged and reported as invalid.
     */
    public boolean isValid() {
        try {
            return !(this.extra == null || !this.extra.has(StringDecoder.decode(new byte[]{}, 52)) || !this.extra.has(StringDecoder2.decode(new byte[]{}, 193))) && !TextUtils.isEmpty(this.eventName) && !TextUtils.isEmpty(this.deviceId);
        } catch (Exception e) {
            Logger2.logError(StringDecoder2.decode(new byte[]{}, 150), StringDecoder2.decode(new byte[]{}, 19), e);
            return false;
        }
    }

    /**
     * Delegates with an empty plugin id, which putPluginId treats as absent and replaces with the
     * configuration's plugin id.
     */
    public static JSONObject buildJson(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, TrackerState trackerState, boolean isTest, boolean isAd) throws JSONException {
        return buildJsonWithPlugin(eventName, configuration, eventHook, "", trackerState, isTest, isAd);
    }

    /**
     * Returns a new object on each call. Identity fields (secondary id or IMEI and OAID, session
     * id, plugin id, extra name and value, intl flag) are added only when isTest is false; the
     * remaining device and app fields are added in every case. The timestamp is the wall-clock
     * time of this call.
     */
    public static JSONObject buildJsonWithPlugin(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, String pluginId, TrackerState trackerState, boolean isTest, boolean isAd) throws JSONException {
        JSONObject json = new JSONObject();
        String imei;
        Context context = ContextProvider.getContext();
        json.put(Keys.KEY_EVENT_NAME, eventName);
        if (!isTest) {
            // The source of the international flag is chosen by useSystemRegion: the system's flag
            // when true, otherwise the configured one.
            boolean isInternational = DeviceInfoUtil2.useSystemRegion() ? DeviceInfoUtil2.isSystemInternational() : configuration.isInternational();
            // International builds only send the secondary id, and only for recommend events
            if (isInternational) {
                // Without a hook, or for events the hook does not mark as recommend events,
                // international builds send no device identifier at all. An empty secondary id is
                // omitted rather than stored empty.
                if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                    String secondaryId = DeviceUtil.getSecondaryId(context);
                    if (!TextUtils.isEmpty(secondaryId)) {
                        json.put(Keys.KEY_SECONDARY_ID, secondaryId);
                    }
                }
            } else {
                // IMEI and OAID are put as returned; org.json put with a null value leaves the key
                // out instead of storing null.
                imei = DeviceUtil.getImei(context);
                json.put(Keys.KEY_IMEI, imei);
                json.put(Keys.KEY_OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(Keys.KEY_SESSION_ID, SessionManager.getInstance().getSessionId());
            // putPluginId prefers the explicit pluginId; putAppInfo then adds the stored extra
            // name and value pair when both are set.
            putPluginId(json, configuration, pluginId);
            putAppInfo(json, context);
            json.put(Keys.KEY_IS_INTL, DeviceInfoUtil2.getIntlFlag());
        }
        json.put(Keys.KEY_MODEL, DeviceUtil.getModel());
        json.put(Keys.KEY_OS_VERSION, DeviceUtil.getOsVersion());
        json.put(Keys.KEY_SDK_VERSION, StringDecoder.decode(new byte[]{}, 215));
        json.put(Keys.KEY_REGION, DeviceInfoUtil2.getRegion());
        json.put(Keys.KEY_LANGUAGE, DeviceInfoUtil2.getLanguage());
        json.put(Keys.KEY_TIMEZONE, DeviceInfoUtil2.getTimezone());
        json.put(Keys.KEY_APP_VERSION, ContextProvider.getAppVersion());
        // Uses the current time, unlike buildJsonFromEvent, which copies the event's own
        // timestamp.
        json.put(Keys.KEY_TIMESTAMP, System.currentTimeMillis());
        json.put(Keys.KEY_NETWORK, DeviceInfoUtil2.getNetwork());
        // Stores the string form of NetUtils.getNetType under KEY_STORAGE; toString is called
        // directly on its result.
        json.put(Keys.KEY_STORAGE, NetUtils.getNetType(context).toString());
        json.put(Keys.KEY_CARRIER, DeviceInfoUtil2.getCarrier());
        json.put(Keys.KEY_SOURCE, StringDecoder2.decode(new byte[]{}, 14));
        // Ad events take the configuration's ad app id instead of the main app id, and isAd is
        // recorded below so the two can be told apart.
        if (isAd) {
            json.put(Keys.KEY_APP_ID, configuration.getAdEventAppId());
        } else {
            json.put(Keys.KEY_APP_ID, configuration.getAppId());
        }
        json.put(Keys.KEY_IS_AD, isAd);
        json.put(Keys.KEY_PACKAGE_NAME, ContextProvider.getPackageName());
        // Falls back to a decoded default when the configured channel is null or empty. The imei
        // variable is reused as scratch here and no longer holds the IMEI.
        imei = !TextUtils.isEmpty(configuration.getChannel()) ? configuration.getChannel() : StringDecoder2.decode(new byte[]{}, 114);
        json.put(Keys.KEY_CHANNEL, imei);
        // A null configured mode is treated as OneTrack.Mode.APP, and the mode's getType value is
        // what gets stored.
        imei = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        json.put(Keys.KEY_MODE, imei);
        // The SIM state from PrefsStore is stored only as its DigestUtils hash.
        json.put(Keys.KEY_SIM_STATE, DigestUtils.hashString(PrefsStore.getSimState()));
        // The debug key appears only while debug logging is on; it is never written as false.
        if (Logger2.debugMode) {
            json.put(Keys.KEY_DEBUG, true);
        }
        json.put(Keys.KEY_SESSION, trackerState.getState());
        json.put(Keys.KEY_MAC, DeviceUtil.getMac());
        // isTest is always recorded, so the receiver can tell test payloads that lack identity
        // fields from normal ones.
        json.put(Keys.KEY_IS_TEST, isTest);
        return json;
    }

    /**
     * Builds the same property set as buildJsonWithPlugin but takes the event name, timestamp, app
     * id, channel and extra pair from the TrackEvent instead of the clock, configuration and
     * PrefsStore. The plugin id always comes from the configuration, the app id ignores isAd, and
     * a decoded constant is written under KEY_EXTRA at the end.
     */
    public static JSONObject buildJsonFromEvent(TrackEvent trackEvent, Configuration configuration, OneTrack.IEventHook eventHook, TrackerState trackerState, boolean isTest, boolean isAd) throws JSONException {
        String value;
        JSONObject json = new JSONObject();
        Context context = ContextProvider.getContext();
        json.put(Keys.KEY_EVENT_NAME, trackEvent.getEventName());
        if (!isTest) {
            boolean isInternational = DeviceInfoUtil2.useSystemRegion() ? DeviceInfoUtil2.isSystemInternational() : configuration.isInternational();
            if (isInternational) {
                if (eventHook != null && eventHook.isRecommendEvent(trackEvent.getEventName())) {
                    value = DeviceUtil.getSecondaryId(context);
                    if (!TextUtils.isEmpty(value)) {
                        json.put(Keys.KEY_SECONDARY_ID, value);
                    }
                }
            } else {
                value = DeviceUtil.getImei(context);
                json.put(Keys.KEY_IMEI, value);
                json.put(Keys.KEY_OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(Keys.KEY_SESSION_ID, SessionManager.getInstance().getSessionId());
            json.put(Keys.KEY_PLUGIN_ID, configuration.getPluginId());
            // The pair is written only when both name and value are non-empty, so a half-set pair
            // is dropped entirely.
            if (!(TextUtils.isEmpty(trackEvent.getExtraName()) || TextUtils.isEmpty(trackEvent.getExtraValue()))) {
                json.put(Keys.KEY_EXTRA_NAME, trackEvent.getExtraName());
                json.put(Keys.KEY_EXTRA_VALUE, trackEvent.getExtraValue());
            }
            json.put(Keys.KEY_IS_INTL, DeviceInfoUtil2.getIntlFlag());
        }
        json.put(Keys.KEY_IS_AD, isAd);
        json.put(Keys.KEY_MODEL, DeviceUtil.getModel());
        json.put(Keys.KEY_OS_VERSION, DeviceUtil.getOsVersion());
        json.put(Keys.KEY_SDK_VERSION, StringDecoder.decode(new byte[]{}, 124));
        json.put(Keys.KEY_REGION, DeviceInfoUtil2.getRegion());
        json.put(Keys.KEY_LANGUAGE, DeviceInfoUtil2.getLanguage());
        json.put(Keys.KEY_TIMEZONE, DeviceInfoUtil2.getTimezone());
        json.put(Keys.KEY_APP_VERSION, ContextProvider.getAppVersion());
        // Keeps the time recorded in the TrackEvent rather than the time this JSON is built.
        json.put(Keys.KEY_TIMESTAMP, trackEvent.getTimestamp());
        json.put(Keys.KEY_NETWORK, DeviceInfoUtil2.getNetwork());
        json.put(Keys.KEY_STORAGE, NetUtils.getNetType(context).toString());
        json.put(Keys.KEY_CARRIER, DeviceInfoUtil2.getCarrier());
        json.put(Keys.KEY_SOURCE, StringDecoder.decode(new byte[]{}, 10));
        json.put(Keys.KEY_APP_ID, trackEvent.getAppId());
        json.put(Keys.KEY_PACKAGE_NAME, ContextProvider.getPackageName());
        // Same channel rule as buildJsonWithPlugin, but the channel comes from the event and the
        // decoded default may differ.
        value = !TextUtils.isEmpty(trackEvent.getChannel()) ? trackEvent.getChannel() : StringDecoder2.decode(new byte[]{}, 53);
        json.put(Keys.KEY_CHANNEL, value);
        // Mode still comes from the configuration, not the event, with APP as the fallback.
        value = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        json.put(Keys.KEY_MODE, value);
        json.put(Keys.KEY_SIM_STATE, DigestUtils.hashString(PrefsStore.getSimState()));
        if (Logger2.debugMode) {
            json.put(Keys.KEY_DEBUG, true);
        }
        json.put(Keys.KEY_SESSION, trackerState.getState());
        json.put(Keys.KEY_MAC, DeviceUtil.getMac());
        json.put(Keys.KEY_IS_TEST, isTest);
        json.put(Keys.KEY_EXTRA, StringDecoder.decode(new byte[]{}, 220));
        return json;
    }

    /**
     * Both stored values must be non-empty or neither is written; the context argument is not read
     * here.
     */
    private static void putAppInfo(JSONObject json, Context context) throws JSONException {
        String extraName = PrefsStore.getExtraName();
        String extraValue = PrefsStore.getExtraValue();
        if (!TextUtils.isEmpty(extraName) && !TextUtils.isEmpty(extraValue)) {
            json.put(Keys.KEY_EXTRA_NAME, extraName);
            json.put(Keys.KEY_EXTRA_VALUE, extraValue);
        }
    }

    /**
     * An explicit plugin id wins; null or empty falls back to configuration.getPluginId().
     * Example: buildJson passes "", so the configured id is used.
     */
    private static void putPluginId(JSONObject json, Configuration configuration, String pluginId) throws JSONException {
        if (TextUtils.isEmpty(pluginId)) {
            json.put(Keys.KEY_PLUGIN_ID, configuration.getPluginId());
        } else {
            json.put(Keys.KEY_PLUGIN_ID, pluginId);
        }
    }

    /**
     * Fluent builder: each setter returns this so calls chain. build can be called repeatedly,
     * each time producing a new EventInfo that shares the same extra object. The public static
     * getters are what the private EventInfo constructor reads from.
     */
    public static class Builder {
        private String deviceId;
        private long time;
        private String eventName;
        private JSONObject extra;
        private String sessionId;
        private int type;
        private long timestamp;

        public Builder setTime(long time) {
            this.time = time;
            return this;
        }

        public static long getTime(Builder builder) {
            return builder.time;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public static String getEventName(Builder builder) {
            return builder.eventName;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public static String getDeviceId(Builder builder) {
            return builder.deviceId;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public static String getSessionId(Builder builder) {
            return builder.sessionId;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public static int getType3(Builder builder) {
            return builder.type;
        }

        public Builder setExtra(JSONObject extra) {
            this.extra = extra;
            return this;
        }

        public static JSONObject getExtra(Builder builder) {
            return builder.extra;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public static long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public EventInfo build() {
            return new EventInfo(this);
        }
    }

    /**
     * JSON field names used by the build methods, decoded once when Keys is first touched. The
     * fields are public and not final, so any code that reassigns one changes the name every later
     * build writes.
     */
    public static class Keys {
        public static String KEY_ANDROID_ID = StringDecoder2.decode(new byte[]{}, 68);
        public static String KEY_APP_ID = StringDecoder.decode(new byte[]{}, 217);
        public static String KEY_APP_VERSION = StringDecoder2.decode(new byte[]{}, 140);
        public static String KEY_CARRIER = StringDecoder2.decode(new byte[]{}, 217);
        public static String KEY_CHANNEL = StringDecoder2.decode(new byte[]{}, 87);
        public static String KEY_DEBUG = StringDecoder2.decode(new byte[]{}, 131);
        public static String KEY_DEVICE_FIELD = StringDecoder.decode(new byte[]{}, 23);
        public static String KEY_EVENT_NAME = StringDecoder.decode(new byte[]{}, 128);
        public static String KEY_EXTRA = StringDecoder.decode(new byte[]{}, 158);
        public static String KEY_EXTRA_NAME = StringDecoder.decode(new byte[]{}, 133);
        public static String KEY_EXTRA_VALUE = StringDecoder.decode(new byte[]{}, 4);
        public static String KEY_IMEI = StringDecoder2.decode(new byte[]{}, 25);
        public static String KEY_IS_AD = StringDecoder2.decode(new byte[]{}, 146);
        public static String KEY_IS_INTL = StringDecoder2.decode(new byte[]{}, 124);
        public static String KEY_IS_TEST = StringDecoder.decode(new byte[]{}, 135);
        public static String KEY_LANGUAGE = StringDecoder.decode(new byte[]{}, 73);
        public static String KEY_MAC = StringDecoder.decode(new byte[]{}, 71);
        public static String KEY_MODE = StringDecoder2.decode(new byte[]{}, 128);
        public static String KEY_MODEL = StringDecoder2.decode(new byte[]{}, 160);
        public static String KEY_NETWORK = StringDecoder2.decode(new byte[]{}, 94);
        public static String KEY_OAID = StringDecoder.decode(new byte[]{}, 126);
        public static String KEY_OS_VERSION = StringDecoder.decode(new byte[]{}, 255);
        public static String KEY_PACKAGE_NAME = StringDecoder.decode(new byte[]{}, 207);
        public static String KEY_PLUGIN_ID = StringDecoder2.decode(new byte[]{}, 103);
        public static String KEY_REGION = StringDecoder.decode(new byte[]{}, 251);
        public static String KEY_RESERVED = StringDecoder2.decode(new byte[]{}, 23);
        public static String KEY_SDK_VERSION = StringDecoder2.decode(new byte[]{}, 103);
        public static String KEY_SECONDARY_ID = StringDecoder2.decode(new byte[]{}, 187);
        public static String KEY_SESSION = StringDecoder2.decode(new byte[]{}, 173);
        public static String KEY_SESSION_ID = StringDecoder.decode(new byte[]{}, 78);
        public static String KEY_SIM_STATE = StringDecoder.decode(new byte[]{}, 149);
        public static String KEY_SOURCE = StringDecoder2.decode(new byte[]{}, 249);
        public static String KEY_STORAGE = StringDecoder.decode(new byte[]{}, 16);
        public static String KEY_TIMESTAMP = StringDecoder.decode(new byte[]{}, 246);
        public static String KEY_TIMEZONE = StringDecoder.decode(new byte[]{}, 68);
    }
}
