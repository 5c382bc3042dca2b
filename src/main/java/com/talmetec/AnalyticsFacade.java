package com.talmetec;

import com.k.qd.AnalyticsHub;

import app.event.config.SdkCore;

/**
 * Starts the analytics providers (AnalyticsHub) once the key-behaviour hub starts.
 */
public class AnalyticsFacade {

    public static void start() {
        AnalyticsHub.getInstance().init(SdkCore.getInstance().getApplication());
    }
}
