/*
 * Runs when connectivity work is triggered. It starts the retry handler, then, if the network is
 * connected, queues an upload message for each of codes 0, 1 and 2. Each message is delayed by
 * that code's upload interval, and a code that already has a message queued is skipped. Any
 * exception is logged, and nothing is rethrown.
 */
package com.xiaomi.onetrack.schedule;

import com.xiaomi.onetrack.config.TrackState;
import com.xiaomi.onetrack.net.NetUtils;
import com.xiaomi.onetrack.util.Logger;

import stringprotect.runtime.internal.decode.core.StringDecoder2;

public class ScheduleTask implements Runnable {
    public final ConnectionReceiver connectionReceiver;

    public ScheduleTask(ConnectionReceiver connectionReceiver) {
        this.connectionReceiver = connectionReceiver;
    }

    @Override
    public void run() {
        // start() runs before the network check, so it happens even when offline.
        this.connectionReceiver.retryHandler.start();
        try {
            boolean isNetworkConnected = NetUtils.isNetworkConnected();
            Logger.debug(StringDecoder2.decodeWithXorOperation(new byte[]{-121, -9, -101, -12, -107, -15, -91, -52, -95, -60, -74}, 210), StringDecoder2.decodeWithXorOperation(new byte[]{}, 209) + isNetworkConnected);
            if (isNetworkConnected) {
                for (int i : new int[]{0, 1, 2}) {
                    int uploadInterval = TrackState.getUploadInterval(i);
                    if (!this.connectionReceiver.retryHandler.hasMessages(i)) {
                        this.connectionReceiver.retryHandler.sendEmptyMessageDelayed(i, uploadInterval);
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(StringDecoder2.decodeWithXorOperation(new byte[]{}, 214), StringDecoder2.decodeWithXorOperation(new byte[]{}, 111) + e);
        }
    }
}
