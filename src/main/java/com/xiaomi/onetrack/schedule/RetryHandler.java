/*
 * Schedules upload attempts on a Looper, using the message `what` value as the upload code and
 * reserving 1000 for a retry message. handleMessage checks TrackState, then calls
 * UploadManager.uploadBatch for the code. When an upload fails, it queues one retry message that
 * backoffRetry keeps rescheduling with a growing delay until an upload of code 2 succeeds. The
 * shared `delay` field holds that backoff state. While a retry is pending, schedule accepts no new
 * code messages.
 */
package com.xiaomi.onetrack.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.config.TrackState;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import stringprotect.runtime.internal.decode.core.StringDecoder;
import stringprotect.runtime.internal.decode.core.StringDecoder2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handler that posts upload messages per code and, when an upload fails,
 * retries with a doubling delay capped at twenty minutes.
 */
public class RetryHandler extends Handler {
    private static final String TAG;
    private final int retryMessage;
    private final int initialDelay;
    private final int maxDelay;
    private BroadcastReceiver receiver;
    /**
     * Current retry delay in milliseconds. It starts at 10000, is doubled by each failed retry and
     * is reset to 10000 by a successful one.
     */
    private int delay;
    private static final int SHORT_DELAY = 5000;
    private static final int MEDIUM_DELAY = 15000;
    private static final int MAX_DELAY = 20 * 60 * 1000;
    private AtomicBoolean running;

    public RetryHandler(Looper looper) {
        super(looper);
        this.retryMessage = 1000;
        this.initialDelay = 10000;
        this.maxDelay = MAX_DELAY;
        this.delay = 10000;
        this.running = new AtomicBoolean(false);
        this.receiver = new ConnectionReceiver(this);
        Context context=ContextProvider.getContext();
        // With no context, no receiver is registered and the handler still works.
        registerReceiver(context);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Nothing is uploaded unless a report is needed, sync is allowed and isEnabled returns
        // false; otherwise the message is dropped without rescheduling.
        if (!TrackState.isReportNeeded() || !TrackState.isSyncAllowed() || TrackState.isEnabled()) {
            Logger.debug(StringDecoder2.decodeWithXorOperation(new byte[]{}, 83), StringDecoder.decodeWithXorOperation(new byte[]{}, 185) + TrackState.isReportNeeded() + StringDecoder2.decodeWithXorOperation(new byte[]{}, 172) + TrackState.isSyncAllowed() + StringDecoder2.decodeWithXorOperation(new byte[]{}, 191) + TrackState.isEnabled());
            return;
        }
        int whatCode = message.what;
        if (whatCode == 1000) {
            backoffRetry();
            return;
        }
        boolean uploadStatus = UploadManager.getInstance().uploadBatch(whatCode);
        Logger.debug(StringDecoder2.decodeWithXorOperation(new byte[]{}, 178), StringDecoder2.decodeWithXorOperation(new byte[]{}, 84) + uploadStatus + StringDecoder.decodeWithXorOperation(new byte[]{}, 187) + whatCode);
        if (!uploadStatus) {
            Logger.debug(StringDecoder2.decodeWithXorOperation(new byte[]{}, 112), StringDecoder.decodeWithXorOperation(new byte[]{}, 122));
            // The hasMessages check keeps at most one retry pending, so repeated failures of
            // different codes do not stack retries or restart the wait.
            if (!hasMessages(1000)) {
                sendEmptyMessageDelayed(1000, delay);
                Logger.debug(StringDecoder.decodeWithXorOperation(new byte[]{}, 227), StringDecoder2.decodeWithXorOperation(new byte[]{}, 4) + delay);
            }
        }
    }

    /**
     * A retry always uploads code 2, whichever code failed first. On failure the delay doubles
     * before it is reposted: 10000, 20000, 40000, up to 640000; the next doubling gives 1280000,
     * which is clamped to 1200000. On success no new retry is posted and the delay returns to
     * 10000.
     */
    private void backoffRetry() {
        boolean uploadStatus = UploadManager.getInstance().uploadBatch(2);
        if (!uploadStatus) {
            // Clears any duplicate retry so exactly one is queued after this step.
            removeMessages(1000);
            // double the retry delay, up to the maximum
            delay *= 2;
            if (delay > 1200000) {
                delay = 1200000;
            }
            Logger.debug(StringDecoder2.decodeWithXorOperation(new byte[]{}, 222), StringDecoder.decodeWithXorOperation(new byte[]{}, 114) + delay);
            sendEmptyMessageDelayed(1000, delay);
        } else {
            delay = 10000;
            Logger.debug(StringDecoder2.decodeWithXorOperation(new byte[]{}, 159), StringDecoder2.decodeWithXorOperation(new byte[]{}, 112));
        }
    }

    public void start() {
        TaskExecutor.execute(new StartTask(this));
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decodeWithXorOperation(new byte[]{}, 213));
            // Passing this handler as the scheduler makes the receiver's callbacks run on this
            // handler's looper. A failed registration is only logged, so construction still
            // succeeds.
            context.registerReceiver(this.receiver, intentFilter, null, this);
        } catch (Exception e) {
            Logger.debug(StringDecoder2.decodeWithXorOperation(new byte[]{}, 222), StringDecoder.decodeWithXorOperation(new byte[]{}, 253) + e);
        }
    }

    public void schedule(int trackCode, boolean delayWithZero) {
        // While a retry is pending, new schedule requests are ignored and the backoff controls
        // timing.
        if (hasMessages(1000)) {
            Logger.debug(StringDecoder2.decodeWithXorOperation(new byte[]{}, 170), StringDecoder2.decodeWithXorOperation(new byte[]{}, 208) + trackCode);
            return;
        }
        // For an immediate request, the queued message for this code is dropped so the new zero
        // delay replaces the longer wait.
        if (delayWithZero) {
            removeMessages(trackCode);
        }
        // Without delayWithZero, an already queued message for this code is kept, so its original
        // timer is not pushed back.
        if (!hasMessages(trackCode)) {
            long delay = delayWithZero ? 0 : TrackState.getUploadInterval(trackCode);
            Logger.debug(StringDecoder.decodeWithXorOperation(new byte[]{}, 118), StringDecoder.decodeWithXorOperation(new byte[]{}, 128) + trackCode + StringDecoder.decodeWithXorOperation(new byte[]{}, 8) + delay);
            sendDelayed(trackCode, delay);
        }
    }

    private void sendDelayed(int trackCode, long delay) {
        // Removing first guarantees a single pending message per code.
        removeMessages(trackCode);
        Logger.debug(StringDecoder2.decodeWithXorOperation(new byte[]{}, 184), StringDecoder2.decodeWithXorOperation(new byte[]{}, 159) + trackCode + StringDecoder.decodeWithXorOperation(new byte[]{}, 242) + delay);
        sendEmptyMessageDelayed(trackCode, delay);
    }

    /**
     * Static accessor for the running flag, which starts false.
     */
    public static AtomicBoolean getRunning(RetryHandler retryHandler) {
        return retryHandler.running;
    }

    static {
        TAG = null;
    }
}
