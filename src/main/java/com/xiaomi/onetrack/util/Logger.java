package com.xiaomi.onetrack.util;

/** The second log name the SDK's queue classes use; the same helper as Logger2. */
public class Logger extends Logger2 {

    public static void info(String tag, String msg) {
        i(tag, msg);
    }
}
