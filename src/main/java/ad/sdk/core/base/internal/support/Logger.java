package ad.sdk.core.base.internal.support;

import ad.support.Logger2;

/** The log name the H5 template presenter uses, with short level names; the same helper as ad.support.Logger2. */
public class Logger extends Logger2 {
    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        errorWithThrowable(tag, msg, t);
    }
}
