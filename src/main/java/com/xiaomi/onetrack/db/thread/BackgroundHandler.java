/*
 * Runs posted Runnables one at a time, in posting order, on a single background HandlerThread. The
 * thread is created lazily on the first post and reused for later posts.
 */
package com.xiaomi.onetrack.db.thread;

import android.os.Handler;
import android.os.HandlerThread;

import protect.strings.runtime.codec.impl.StringDecoder;

public class BackgroundHandler {
    private static final String tag = StringDecoder.decode(new byte[0], 179);
    private static Handler handler;
    private static String threadName = StringDecoder.decode(new byte[0], 198);

    /**
     * The second null check inside the lock stops two threads that both pass the first check from
     * each starting a HandlerThread.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundHandler.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }
}
