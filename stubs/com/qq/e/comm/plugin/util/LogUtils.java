// Stand-in for the Tencent ad SDK's internal logger (com.qq.e.comm.plugin.util.LogUtils): logs through Logger2.
package com.qq.e.comm.plugin.util;

import ad.support.Logger2;

public class LogUtils {
    public static void debug(String tag, String msg, Object... args) {
        Logger2.debug(tag, String.format(msg, args));
    }

    public static void error(String tag, String msg, Throwable t) {
        Logger2.errorWithThrowable(tag, msg, t);
    }
}
