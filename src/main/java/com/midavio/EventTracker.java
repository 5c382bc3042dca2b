/*
 * Forwards analytics events to the AnalyticsHub instance, using the application from SdkCore as
 * the context. One specific event id gets four values from RemoteConfig attached before it is
 * sent; every other id goes out with no parameters. The two report methods send parameters
 * supplied by the caller, and reportMapEvent first turns each object value into a string. Each
 * public method catches any Throwable and only prints its stack trace, so a failure never reaches
 * the caller.
 */
package com.midavio;

import android.text.TextUtils;

import com.k.qd.AnalyticsHub;
import com.config.RemoteConfig;

import app.event.config.SdkCore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class EventTracker {

    /**
     * Only read by initFlag; nothing shown ever sets it, so it stays false.
     */
    private static boolean initialized;

    private EventTracker() {
    }

    /**
     * Returns early when initialized is set and otherwise also does nothing, so the call has no
     * effect either way.
     */
    public static void initFlag() {
        if (initialized) {
            return;
        }
    }

    public static void trackEventWithDeviceInfo(String eventId) {
        try {
            // A parameter map is built only when eventId matches the string StringDecoder returns
            // for key 51; TextUtils.equals also counts two nulls as equal.
            if (!TextUtils.equals(eventId, StringDecoder.decode(new byte[]{}, 51))) {
                AnalyticsHub.getInstance().event(SdkCore.getInstance().getApplication(), eventId);
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            // Each entry maps a key from one of the string decoders to the RemoteConfig value
            // stored under a second decoder key.
            map.put(StringDecoder.decode(new byte[]{}, 215), RemoteConfig.getValue(StringDecoder.decode(new byte[]{}, 2)));
            map.put(StringDecoder2.decode(new byte[]{}, 20), RemoteConfig.getValue(StringDecoder.decode(new byte[]{}, 71)));
            map.put(StringDecoder2.decode(new byte[]{}, 195), RemoteConfig.getValue(StringDecoder.decode(new byte[]{}, 143)));
            map.put(StringDecoder.decode(new byte[]{}, 225), RemoteConfig.getValue(StringDecoder2.decode(new byte[]{}, 6)));

            AnalyticsHub.getInstance().event(SdkCore.getInstance().getApplication(), eventId, map);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 自定义事件上报
     *
     * @param eventId 事件ID
     * @param map     参数集合
     */
    public static void reportEvent(String eventId, HashMap<String, String> map) {
        try {
            // The map is passed to AnalyticsHub exactly as given, including when it is null.
            AnalyticsHub.getInstance().event(SdkCore.getInstance().getApplication(), eventId, map);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 自定义事件上报，适用于参数为动态键值对
     *
     * @param eventId 事件ID
     * @param map     参数键值对
     */
    public static void reportMapEvent(String eventId, Map<String, Object> map) {
        try {
            HashMap<String, String> kv = new HashMap<>();
            // A null map gives an empty parameter set, so the event is still sent.
            if (map != null) {
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Concatenating with an empty string turns a null value into the text "null"
                    // instead of throwing, and calls toString on any other object.
                    kv.put(key, map.get(key) + "");
                }
            }
            AnalyticsHub.getInstance().event(SdkCore.getInstance().getApplication(), eventId, kv);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
