package adsdk.core.engine.internal.components.utils;

import ad.support.Logger2;

/*
 * The click handler's short logger names over Logger2.
 */
public class Logger {
    public static void d(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void d(String tag, Object... args) {
        Logger2.debugJoined(tag, args);
    }

    public static void i(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger2.error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Logger2.errorWithThrowable(tag, msg, t);
    }
}
