/*
 * Owns a single background HandlerThread whose handler turns message codes into upload runs. Code
 * 0 calls DataUploader.uploadPendingEvents, and MSG_UPLOAD (10) re-queues code 0 one second later
 * if the network is connected. scheduleUpload queues code 0 after the interval TrackState gives
 * for that code and leaves an already pending one untouched. The lazily built singleton also
 * registers a broadcast receiver, built with this instance, on the context from ContextProvider.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.config.TrackState;
import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.net.NetUtils;
import com.xiaomi.onetrack.util.Logger2;

import obfuscated.strings.runtime.codec.impl.AltStringDecoder;
import obfuscated.strings.runtime.codec.impl.StringDecoder;

public class UploadScheduler {
    private static final String TAG = null;
    /**
     * Code 10 only checks connectivity; any other code runs the upload itself.
     */
    private static final int MSG_UPLOAD = 10;

    private static volatile UploadScheduler instance;
    private ScheduleHandler handler;
    /**
     * Built with this instance, then registered by the constructor.
     */
    private BroadcastReceiver receiver = new NetworkReceiver(this);

    private UploadScheduler() {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 161));
        // The thread is started before its looper is read, and all handler work, uploads included,
        // runs on it rather than on the caller's thread.
        thread.start();
        handler = new ScheduleHandler(thread.getLooper());
        registerReceiver(ContextProvider.getContext());
    }

    public static ScheduleHandler getHandler(UploadScheduler scheduler) {
        return scheduler.handler;
    }

    public void scheduleUpload() {
        handler.scheduleMessage(0);
    }

    public static UploadScheduler getInstance() {
        // This is double-checked locking. The volatile field lets other threads see a fully built
        // instance, so only one HandlerThread is started.
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();

                }
            }
        }
        return instance;
    }

    private void registerReceiver(Context context) {
        // A null context skips registration, which leaves the scheduler working with no receiver.
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, 23));
            // A failure to register is logged and swallowed so that construction still finishes.
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 188) + e);
        }
    }

    public final static class ScheduleHandler extends Handler {
        public ScheduleHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.log(StringDecoder.decode(new byte[]{}, 163), AltStringDecoder.decode(new byte[]{}, 91)
                    + msg.what);
            if (msg.what == MSG_UPLOAD) {
                boolean networkWifi = NetUtils.isNetworkConnected();
                Logger2.log(StringDecoder.decode(new byte[]{}, 16), AltStringDecoder.decode(new byte[]{}, 46)
                        + networkWifi);
                // When the network is connected, code 10 becomes an upload one second later; when
                // offline, the message is dropped and nothing is re-queued.
                if (networkWifi) {
                    sendDelayed(0, 1000);
                }
            } else {
                // Every code other than MSG_UPLOAD ends up here.
                DataUploader.uploadPendingEvents();
            }
        }

        public void cancelAll() {
            // Passing null removes every pending message and callback on this handler.
            removeCallbacksAndMessages(null);
        }

        public void scheduleMessage(int msgType) {
            // If the code is already pending, the earlier timer is kept, so repeated calls cannot
            // push the upload further out.
            if (!hasMessages(msgType)) {
                long delay = TrackState.getUploadInterval(msgType);
                Logger2.log(StringDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 248) + msgType + AltStringDecoder.decode(new byte[]{}, 161) + delay);
                sendDelayed(msgType, delay);
            } else {
                Logger2.log(AltStringDecoder.decode(new byte[]{}, 14), AltStringDecoder.decode(new byte[]{}, 234) + msgType);
            }
        }

        private void sendDelayed(int msg, long delay) {
            // Removing the same code first leaves at most one pending message per code, so a new
            // delay replaces the old one.
            removeMessages(msg);
            Logger2.log(AltStringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 118) + msg + StringDecoder.decode(new byte[]{}, 127) + delay);
            sendEmptyMessageDelayed(msg, delay);
        }
    }

}
