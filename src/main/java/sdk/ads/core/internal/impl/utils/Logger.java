package sdk.ads.core.internal.impl.utils;

import ad.support.Logger2;

/** The log name the splash controller uses, with short level names; the same helper as ad.support.Logger2. */
public class Logger extends Logger2 {
    public static void log(String tag, Object[] args) {
        debugJoined(tag, args);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
