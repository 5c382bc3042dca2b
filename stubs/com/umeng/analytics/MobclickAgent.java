// Stand-in for the Umeng analytics SDK's MobclickAgent (not served): keeps and logs (tag Umeng) each call it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final String TAG = "Umeng";
    public static final List<String> events = new ArrayList<>();

    public enum PageMode { LEGACY_MANUAL }

    public static synchronized void keep(String line) {
        events.add(line);
        Log.i(TAG, line);
    }

    public static void setPageCollectionMode(PageMode mode) {
        keep("setPageCollectionMode(" + mode + ")");
    }

    public static void onEvent(Context context, String eventId) {
        keep("onEvent(" + eventId + ")");
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        keep("onEventObject(" + eventId + ", " + map + ")");
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        keep("onEventValue(" + eventId + ", " + map + ", " + value + ")");
    }

    public static void onKillProcess(Context context) {
        keep("onKillProcess");
    }

    public static void onPause(Context context) {
        keep("onPause");
    }

    public static void onResume(Context context) {
        keep("onResume");
    }

    public static void onPageStart(String page) {
        keep("onPageStart(" + page + ")");
    }

    public static void onPageEnd(String page) {
        keep("onPageEnd(" + page + ")");
    }

    public static void onProfileSignIn(String id) {
        keep("onProfileSignIn(" + id + ")");
    }

    public static void onProfileSignIn(String provider, String id) {
        keep("onProfileSignIn(" + provider + ", " + id + ")");
    }

    public static void onProfileSignOff() {
        keep("onProfileSignOff");
    }

    public static void setFirstLaunchEvent(Context context, List<String> list) {
        keep("setFirstLaunchEvent(" + list + ")");
    }
}
