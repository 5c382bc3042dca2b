package app.monitor.task;

import android.app.Activity;

import java.util.concurrent.ScheduledFuture;

import app.util.LogUtils;
import sdk.core.util.app.tracker.ActivityTracker;

/** The channel's heartbeat: each tick logs whether the game is in front. */
public class ForegroundChecker implements Runnable {
    private ScheduledFuture future;

    public void setFuture(ScheduledFuture future) {
        this.future = future;
    }

    public void cancelFuture(boolean mayInterrupt) {
        if (future != null) {
            future.cancel(mayInterrupt);
        }
    }

    @Override
    public void run() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        LogUtils.logVerbose("ForegroundChecker", "foreground " + (activity != null));
    }
}
