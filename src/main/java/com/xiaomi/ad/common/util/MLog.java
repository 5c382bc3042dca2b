package com.xiaomi.ad.common.util;

import ad.support.Logger2;

/**
 * The ad SDK's log calls, handed on to the project's Logger2.
 */
public class MLog {

    public static void e(String tag, String msg, Throwable t) {
        Logger2.errorWithThrowable(tag, msg, t);
    }

    public static void i(String tag, String msg) {
        Logger2.info(tag, msg);
    }
}
