/*
 * Holds a shared cached thread pool for background work, plus a helper that runs a task on the
 * main thread: inline when already there, otherwise posted to the main handler.
 */
package ad.support;

import ads.reflect.DeviceUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程方法工具类
 */
public final class ThreadUtils {
    public static final ExecutorService executor;

    static {
        executor = Executors.newCachedThreadPool();
        Executors.newSingleThreadExecutor();
        Executors.newSingleThreadScheduledExecutor();
    }

    public static void runOnMainThread(Runnable runnable) {
        // A null task is silently ignored.
        if (runnable == null) {
            return;
        }
        if (DeviceUtils.isMainThread()) {
            runnable.run();
        } else {
            AppContext.getMainHandler().post(runnable);
        }
    }
}
