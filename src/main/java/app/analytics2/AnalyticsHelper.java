/*
 * Sends analytics events through MobclickAgent once init has configured UMConfigure from manifest
 * metadata and the cached app id. Each public track method builds a map in buildEventParams and
 * hands it to trackEvent. trackEvent merges the device fields in again through mergeCommonParams
 * before sending. init should run first, because the initTime it records is the base for the
 * duration value.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import app.sdk.common.base.util.MetaDataUtil;
import app.util.LogUtils;
import app.event.config.EventReporter;
import app.event.config.SdkCore;
import sdk.shared.lib.core.util.RewardVideoLoader;
import sdk.shared.lib.core.util.StringCodec;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

    /**
     * Set before any SDK call, so a repeated init returns at once even if setup failed partway
     * through.
     */
    private static boolean initialized;
    /**
     * Stays zero until init runs, so events tracked earlier report seconds since the epoch as
     * their duration.
     */
    private static long initTime;
    private static String cachedChannel = "";

    public static final String TAG = StringCodec.decode(new byte[]{}, 90);

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        initTime = System.currentTimeMillis();
        UMGameAgent.init(context);
        String umAppKey = MetaDataUtil.getMetaDataString(context, RewardVideoLoader.decodeString(new byte[]{}, 108));
        String umMessageSecret = MetaDataUtil.getMetaDataString(context, RewardVideoLoader.decodeString(new byte[]{}, 176));
        String channel = DeviceInfo.getCachedAppId();
        LogUtils.logInfo(StringCodec.decode(new byte[]{}, 105), StringCodec.decode(new byte[]{}, 122) + channel);
        // The fourth argument is the SDK's device-type value, and the last is the message secret
        // read above.
        UMConfigure.init(context, umAppKey, channel, 1, umMessageSecret);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        // Manual legacy mode stops automatic page collection, so pages are reported as events
        // through trackPage.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    public static void trackPage(String pageName) {
        // Calling equals on the constant keeps a null pageName from throwing here.
        if (RewardVideoLoader.decodeString(new byte[]{}, 186).equals(pageName)) {
            cachedChannel = DeviceInfo.getWifiSsid();
        }
        trackEvent(pageName, buildEventParams(pageName, 0));
    }

    /**
     * A seconds value of 0 is replaced by the elapsed time since EventReporter's start. Any other
     * value, including a negative one, is used as given, up to the cap of 40.
     */
    public static void trackTimedEvent(String eventName, int seconds) {
        Log.i(RewardVideoLoader.decodeString(new byte[]{}, 144), StringCodec.decode(new byte[]{}, 12) + eventName);
        trackEvent(eventName, buildEventParams(eventName, seconds));
    }

    /**
     * The extras are copied last, so an extra key replaces a computed one with the same name.
     */
    public static void trackEventWithParams(String eventName, Map<String, Object> extraParams) {
        HashMap<String, Object> params = buildEventParams(eventName, 0);
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        trackEvent(eventName, params);
    }

    /**
     * Example: init ran 12,500 ms ago, giving a duration of 12. A start 95,000 ms ago with
     * eventTime 0 gives 95, which is over 40. The capped branch then stores 40, "40" and a marker
     * entry. A value of 30 would store 30 and "30" under other keys.
     */
    private static HashMap<String, Object> buildEventParams(String eventName, int eventTime) {
        HashMap<String, Object> params = buildCommonParams(null);
        int durationSec = (int) ((System.currentTimeMillis() - initTime) / 1000);
        if (durationSec < 0) {
            durationSec = 0;
        }
        params.put(StringCodec.decode(new byte[]{}, 195), Integer.valueOf(durationSec));
        if (eventTime == 0) {
            eventTime = (int) (System.currentTimeMillis() - EventReporter.getStartTimeMillis());
            eventTime /= 1000;
        }
        // Elapsed seconds are capped at 40.
        if (eventTime > 40) {
            params.put(RewardVideoLoader.decodeString(new byte[]{}, 184), 40);
            params.put(StringCodec.decode(new byte[]{}, 121), "" + 40);
            params.put(RewardVideoLoader.decodeString(new byte[]{}, 38), StringCodec.decode(new byte[]{}, 123));
        } else {
            params.put(StringCodec.decode(new byte[]{}, 129), eventTime);
            params.put(RewardVideoLoader.decodeString(new byte[]{}, 214), "" + eventTime);
        }
        return params;
    }

    /**
     * A null attributes map sends a bare event with no device fields. Nothing is sent while
     * SdkCore has no display context, although the log line is still written.
     */
    public static void trackEvent(String eventName, Map<String, Object> attributes) {
        Log.i(StringCodec.decode(new byte[]{}, 72), RewardVideoLoader.decodeString(new byte[]{}, 104) + eventName + StringCodec.decode(new byte[]{}, 149) + attributes);
        Context context = SdkCore.getInstance().getDisplayContext();
        if (context != null) {
            if (attributes != null) {
                MobclickAgent.onEventObject(context, eventName, mergeCommonParams(attributes));
            } else {
                MobclickAgent.onEvent(context, eventName);
            }
        }
    }

    /**
     * Empty session ids and empty stored prefs are skipped. The extras are copied after the device
     * fields, so they win on a key clash.
     */
    public static HashMap<String, Object> buildCommonParams(Map<String, String> extras) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(RewardVideoLoader.decodeString(new byte[]{}, 170), DeviceInfo.getLibraryIdC());
        if (!TextUtils.isEmpty(DeviceInfo.getOrCreateSessionId())) {
            params.put(StringCodec.decode(new byte[]{}, 239), DeviceInfo.getOrCreateSessionId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredPrefL())) {
            params.put(StringCodec.decode(new byte[]{}, 180), DeviceInfo.getStoredPrefL());
        }
        params.put(StringCodec.decode(new byte[]{}, 112), DeviceInfo.getLibraryDeviceId());
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, extras.get(key));
            }
        }
        return params;
    }

    /**
     * Builds a fresh map and copies the attributes over the device fields, leaving the caller's
     * map unchanged.
     */
    public static HashMap<String, Object> mergeCommonParams(Map<String, Object> attributes) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringCodec.decode(new byte[]{}, 132), DeviceInfo.getLibraryIdC());
        if (!TextUtils.isEmpty(DeviceInfo.getOrCreateSessionId())) {
            params.put(RewardVideoLoader.decodeString(new byte[]{}, 111), DeviceInfo.getOrCreateSessionId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredPrefL())) {
            params.put(StringCodec.decode(new byte[]{}, 63), DeviceInfo.getStoredPrefL());
        }
        params.put(StringCodec.decode(new byte[]{}, 2), DeviceInfo.getLibraryDeviceId());
        if (attributes != null) {
            for (String key : attributes.keySet()) {
                params.put(key, attributes.get(key));
            }
        }
        return params;
    }
}
