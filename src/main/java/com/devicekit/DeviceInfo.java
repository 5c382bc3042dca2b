package com.devicekit;

import android.app.Activity;

import app.core2.ActivityTracker;

// Where the update dialog's buttons hand an update over: an installed store (com.device.DeviceInfo.shareToApp)
// or the link opener (app.core2.ActivityTracker.openLink).
public class DeviceInfo {
    private static Activity activity;

    public static void initialize(Activity host) {
        activity = host;
    }

    public static boolean shareToInstalledApps(String packageName) {
        return com.device.DeviceInfo.shareToApp(activity, packageName);
    }

    public static boolean openUri(String url) {
        return ActivityTracker.openLink(url, true, 0);
    }
}
