package app.sdk.core.common.util;

import app.util.LogUtils;

/**
 * The interstitial adapter's log, the app's LogUtils under another name.
 */
public class AdLogger {
    public static void logInfo(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        LogUtils.logVerbose(tag, msg);
    }
}
