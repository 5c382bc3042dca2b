package app.remote.config.event.tracker;

import ad.support.ThreadPools;
import app.cache.store.EventCache;
import app.core.AppConfig;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Uploads the stored events every AppConfig.getTimeoutSeconds() seconds while the tracker runs.
 */
public class TaskScheduler {
    public static final TaskScheduler instance = new TaskScheduler();
    public ScheduledFuture<?> task;

    public static TaskScheduler getInstance() {
        return instance;
    }

    public synchronized void startPeriodicTask() {
        if (task != null) {
            return;
        }
        long period = AppConfig.getInstance().getTimeoutSeconds();
        task = ThreadPools.scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                EventCache.getInstance().uploadRecords();
            }
        }, period, period, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }
}
