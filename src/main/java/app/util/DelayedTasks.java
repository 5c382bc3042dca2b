package app.util;

import ad.support.AppContext;

/**
 * Runs tasks on the main thread, now or after a delay.
 */
public class DelayedTasks {
    public static void post(Runnable r) {
        AppContext.getMainHandler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        AppContext.getMainHandler().postDelayed(r, delayMs);
    }
}
