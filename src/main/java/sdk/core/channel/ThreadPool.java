package sdk.core.channel;

import java.util.concurrent.ScheduledFuture;

/** A channel's polling ticker: runs on a schedule; once stopped, it cancels itself and tells its callback. */
public class ThreadPool implements Runnable {
    private volatile boolean stopped;
    private ScheduledFuture future;
    private PollingCallback callback;

    public void setFuture(ScheduledFuture future) {
        this.future = future;
    }

    public void setCallback(PollingCallback callback) {
        this.callback = callback;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    public void run() {
        if (!stopped) {
            return;
        }
        stopped = false;
        if (future != null) {
            future.cancel(false);
        }
        if (callback != null) {
            callback.onStop();
        }
    }
}
