// Stand-in for the game-center SDK's logger (vendor code absent): logs through the project's LogUtils.
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

import app.util.LogUtils;

public class Logger {
    public static final String DEF_TAG = "MiGameSDK";

    public static void d(String msg) {
        LogUtils.logDebug(DEF_TAG, msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.logDebug(tag, msg);
    }

    public static void i(String msg) {
        LogUtils.logInfo(DEF_TAG, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void e(String msg) {
        LogUtils.logInfo(DEF_TAG, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
