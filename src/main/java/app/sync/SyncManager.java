package app.sync;

import java.util.HashMap;

import app.util.LogUtils;

/**
 * Syncs the key-behaviour events (AnalyticsSdk -> AdEvent2). Their destination, the app's event store
 * (app.remote.config.StatsManager, the tracker ActivityUtils), is out of the build (see the README), so
 * for now each event and sync is only logged.
 */
public class SyncManager {
    public static final String TAG = "SyncManager";
    private static final SyncManager instance = new SyncManager();

    public static SyncManager getInstance() {
        return instance;
    }

    public void track(String name, HashMap<String, String> attributes) {
        LogUtils.logInfo(TAG, "track " + name + " " + attributes);
    }

    public void syncAll() {
        LogUtils.logInfo(TAG, "syncAll");
    }
}
