// Stand-in for the Xiaomi analytics SDK's Analytics entry (not served): hands out a Tracker per config key.
package com.xiaomi.analytics;

import android.content.Context;

public class Analytics {
    private static Analytics instance;
    boolean debugOn;

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void setDebugOn(boolean on) {
        debugOn = on;
    }

    public Tracker getTracker(String configKey) {
        return new Tracker(configKey);
    }
}
