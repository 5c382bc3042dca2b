package com.xiaomi.onetrack.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.TaskExecutor;

/** On a connectivity change, queues the uploads (ScheduleTask). */
public class ConnectionReceiver extends BroadcastReceiver {
    public final RetryHandler retryHandler;

    public ConnectionReceiver(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.execute(new ScheduleTask(this));
    }
}
