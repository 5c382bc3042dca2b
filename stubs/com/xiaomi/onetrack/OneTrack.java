// Stands in for the OneTrack SDK facade (com.xiaomi.onetrack.OneTrack); hands on to the bundled SDK's own classes in src/main/java.
package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.config.CloudConfig;
import com.xiaomi.onetrack.config.RemoteConfigManager;
import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.context.EventInfo;
import com.xiaomi.onetrack.context.ReceiverManager;
import com.xiaomi.onetrack.schedule.EventDatabase;
import com.xiaomi.onetrack.upload.UploadRequest;
import com.xiaomi.onetrack.util.DeviceInfoUtil2;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.TrackerState;

import org.json.JSONObject;

import java.util.Map;

public class OneTrack {
    private static volatile boolean testMode;

    private final Configuration configuration;
    private final TrackerState trackerState = new TrackerState();
    private volatile boolean privacyAccepted;

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    public enum Mode {
        APP, SDK;

        public String getType() {
            return name();
        }
    }

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        ContextProvider.init(context, configuration.getAppId(), configuration.getChannel());
        EventDatabase.init(context);
        ReceiverManager.init(context);
        RemoteConfigManager.scheduleUpdate();
        CloudConfig.fetchInBackground(configuration.getAppId());
        return new OneTrack(configuration);
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        DeviceInfoUtil2.setNetworkAccess(enable);
    }

    public static void setDebugMode(boolean debug) {
        Logger2.debugMode = debug;
    }

    public static void setDisable(boolean disable) {
        DeviceInfoUtil2.setDisabled(disable);
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }

    /** Builds the event (EventInfo's common payload plus the properties) and hands it to the event database. */
    public void track(String eventName, Map<String, Object> properties) {
        if (!privacyAccepted || DeviceInfoUtil2.isDisabled(OneTrack.class.getSimpleName())) {
            return;
        }
        try {
            JSONObject json = EventInfo.buildJson(eventName, configuration, null, trackerState, testMode, false);
            if (properties != null) {
                for (Map.Entry<String, Object> entry : properties.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            EventDatabase.getInstance().add(new UploadRequest(eventName, DeviceUtil.getDeviceId(),
                    SessionManager.getInstance().getSessionId(), json.toString()));
        } catch (Exception e) {
            Logger2.error(OneTrack.class.getSimpleName(), eventName, e);
        }
    }
}
