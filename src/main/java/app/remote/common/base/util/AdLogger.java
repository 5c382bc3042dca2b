package app.remote.common.base.util;

import app.util.LogUtils;

/**
 * The event tracker's log.
 */
public class AdLogger {
    public static void log(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }
}
