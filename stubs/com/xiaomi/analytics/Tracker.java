// Stand-in for the Xiaomi analytics SDK's Tracker (not served): logs each action it is given.
package com.xiaomi.analytics;

import android.util.Log;

public class Tracker {
    public static final String TAG = "XiaomiAnalytics";
    private final String configKey;

    Tracker(String configKey) {
        this.configKey = configKey;
    }

    public void track(String name, Action action) {
        Log.i(TAG, configKey + " " + name + " " + action.params);
    }

    public void track(String name, Action action, LogEvent.IdType idType) {
        Log.i(TAG, configKey + " " + name + " " + idType + " " + action.params);
    }
}
