package com.xiaomi.onetrack.schedule;

/** Queues the first upload of each type once, when the retry handler starts. */
public class StartTask implements Runnable {
    private final RetryHandler handler;

    public StartTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (RetryHandler.getRunning(handler).compareAndSet(false, true)) {
            for (int type : new int[]{0, 1, 2}) {
                handler.schedule(type, false);
            }
        }
    }
}
