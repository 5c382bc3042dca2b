package com.xiaomi.onetrack.util;

import app.util.LogUtils;

/** The tracking SDK's log helper; writes through the app's LogUtils. */
public class Logger2 {
    public static boolean debugEnabled;
    public static boolean debugMode;
    public static boolean isDebug;
    public static boolean DEBUG;

    public static String tag(String name) {
        return name;
    }

    public static String formatTag(String name) {
        return name;
    }

    public static void debug(String tag, String msg) {
        LogUtils.logDebug(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        LogUtils.logDebugThrowable(tag, msg, t);
    }

    public static void log(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        LogUtils.logDebugThrowable(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        LogUtils.logDebugThrowable(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        LogUtils.logDebugThrowable(tag, msg, t);
    }
}
