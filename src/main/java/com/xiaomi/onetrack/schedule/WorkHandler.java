/*
 * Uses the same lazy single-thread scheme as BackgroundHandler with its own HandlerThread, so work
 * posted here runs in order on a queue apart from that one.
 */
package com.xiaomi.onetrack.schedule;

import android.os.Handler;
import android.os.HandlerThread;

import obfuscation.runtime.runtime.strings.strings.StringDecoder;

public class WorkHandler {
    private static final String tag = StringDecoder.decode(new byte[]{}, 145);

    private static String threadName = StringDecoder.decode(new byte[]{}, 69);

    private static Handler h;

    /**
     * Only post calls this. The second check under the class lock keeps concurrent first posts to
     * one thread.
     */
    private static void ensureHandler()
    {
        if (h == null) {
            synchronized((WorkHandler.class)) {
                if (h == null) {
                    HandlerThread ht = new HandlerThread(threadName);
                    ht.start();
                    h = new Handler(ht.getLooper());
                }

            }
        }
    }

    public static void post(Runnable r)
    {
        ensureHandler();
        // r runs later on that thread, in posting order.
        h.post(r);
    }
}
