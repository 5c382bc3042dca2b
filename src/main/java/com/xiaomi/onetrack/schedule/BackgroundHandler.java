/*
 * Runs posted Runnables one at a time on a single background HandlerThread. The thread starts on
 * first use, all callers share it, and it is not quit here.
 */
package com.xiaomi.onetrack.schedule;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import obfuscation.runtime.runtime.strings.strings.StringDecoder;
import obfuscation.runtime.runtime.strings.strings.StringDecoder2;

public class BackgroundHandler {

    private static Handler h;

    private static final String tag = StringDecoder2.decode(new byte[]{}, 161);

    private static String threadName = StringDecoder2.decode(new byte[]{}, 136);

    /**
     * The check inside the class lock stops two first callers from each starting a thread.
     */
    public static void ensureHandler() {
        if (h == null) {
            synchronized (BackgroundHandler.class) {
                if (h == null) {
                    Log.d(StringDecoder.decode(new byte[]{}, 215),
                            StringDecoder.decode(new byte[]{}, 151) + Thread.currentThread().getId());
                    HandlerThread ht = new HandlerThread(threadName);
                    ht.start();
                    // The looper is read after start(); getLooper waits until the thread has
                    // prepared it.
                    h = new Handler(ht.getLooper());
                }

            }
        }
    }

    /**
     * Logs the calling thread id, then queues r behind any earlier posts.
     */
    public static void post(Runnable r) {
        Log.d(StringDecoder2.decode(new byte[]{}, 138),
                StringDecoder.decode(new byte[]{}, 201) + Thread.currentThread().getId());
        ensureHandler();
        h.post(r);
    }
}
