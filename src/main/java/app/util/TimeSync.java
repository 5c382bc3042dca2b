package app.util;

import android.os.SystemClock;

import ad.support.ThreadPools;

import java.util.Date;

/**
 * Network time from NtpClient; getCurrentDate() is the epoch (0) until a sync succeeded.
 */
public class TimeSync {
    public static final String TAG = "TimeSync";
    public static String ntpHost = "time.android.com";
    public static final TimeSync instance = new TimeSync();
    public volatile boolean synced;
    public volatile boolean syncing;
    public final NtpClient client = new NtpClient();

    public static TimeSync getInstance() {
        return instance;
    }

    public void sync() {
        if (syncing) {
            return;
        }
        syncing = true;
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                synced = client.requestTime(ntpHost, 5000) || synced;
                syncing = false;
            }
        });
    }

    public Date getCurrentDate() {
        if (!synced) {
            return new Date(0);
        }
        return new Date(client.getCorrectedTime() + SystemClock.elapsedRealtime() - client.getElapsedRealtime());
    }
}
