package com.xiaomi.onetrack.context;

/** Registers ReceiverManager's receiver off the caller's thread. */
public class InitTask implements Runnable {
    private final ReceiverManager manager;
    private final android.content.Context context;

    public InitTask(ReceiverManager manager, android.content.Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverManager.register(context);
    }
}
