package app.util;

import android.util.Log;

public class LogUtils {
    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebugThrowable(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }
}
