package com.xiaomi.onetrack.schedule;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.xiaomi.onetrack.util.TaskExecutor;

/** The SDK's service: each start intent goes to IntentActionTask, which schedules the uploads. */
public class CoreService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            TaskExecutor.execute(new IntentActionTask(this, intent));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
