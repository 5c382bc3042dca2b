/*
 * Keeps one lazily created OneTrackManager that owns a OneTrack client for sending analytics
 * events. init must run before track: the oneTrack field stays null until init builds it, so
 * calling track first throws NullPointerException. init configures the client from fixed settings,
 * and track forwards an event with its properties and logs the event name.
 */
package com.xiaomi.ad.common.onetrack;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import app.strings.codec.runtime.impl.AltStringDecoder;
import app.strings.codec.runtime.impl.StringDecoder;

import app.sdk.core.main.config.AppConfig;

import java.util.Map;

public class OneTrackManager {
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    public static volatile OneTrackManager sInstance;
    public OneTrack oneTrack;

    public static OneTrackManager getInstance() {
        OneTrackManager oneTrackManager;
        // Returns without locking once the instance exists. The second check under the lock stops
        // two racing threads from each creating an instance.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (OneTrackManager.class) {
            if (sInstance == null) {
                sInstance = new OneTrackManager();
            }
            oneTrackManager = sInstance;
        }
        return oneTrackManager;
    }

    public void init(Context context) {
        OneTrack.setAccessNetworkEnable(context.getApplicationContext(), true);

        Configuration configuration = new Configuration.Builder()
                .setExceptionCatcherEnable(true)
                .setMode(OneTrack.Mode.SDK)
                .setChannel(StringDecoder.decode(new byte[]{}, 62))
                .setAutoTrackActivityAction(false)
                .setAppId(StringDecoder.decode(new byte[]{}, 166))
                .build();
        // Each call to init builds a new client and replaces any earlier one held in this field.
        oneTrack = OneTrack.createInstance(context.getApplicationContext(), configuration);
        oneTrack.setCustomPrivacyPolicyAccepted(true);
        // Debug mode follows AppConfig's debugMode flag. Disable and test mode are forced off on
        // every init.
        OneTrack.setDebugMode(AppConfig.getInstance().debugMode);
        OneTrack.setDisable(false);
        OneTrack.setTestMode(false);
        MLog.i(StringDecoder.decode(new byte[]{}, 73), AltStringDecoder.decode(new byte[]{}, 142));
    }

    public void track(String eventName, Map<String, Object> props) {
        oneTrack.track(eventName, props);
        String str = StringDecoder.decode(new byte[]{}, 160) + eventName;
        MLog.i(StringDecoder.decode(new byte[]{}, 196), str);
    }
}
