package app.sync;

import java.util.HashMap;

import app.event.config.SdkCore;
import app.remote.config.event.tracker.ActivityUtils;

/**
 * Syncs the key-behaviour events (AnalyticsSdk -> AdEvent2) into the app's event store, the tracker
 * (app.remote.config.StatsManager, the tracker ActivityUtils): syncAll starts it, track reports an event.
 */
public class SyncManager {
    public static final String TAG = "SyncManager";
    private static final SyncManager instance = new SyncManager();

    public static SyncManager getInstance() {
        return instance;
    }

    public void track(String name, HashMap<String, String> attributes) {
        ActivityUtils.getInstance().reportEvent(name, attributes);
    }

    public void syncAll() {
        ActivityUtils.getInstance().init(SdkCore.getInstance().getApplication());
    }
}
