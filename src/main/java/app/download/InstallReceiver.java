/*
 * Turns matching broadcasts into calls on a single InstallCallback. onReceive drops any intent
 * whose action differs from one decoded string or whose package-name extra differs from installId.
 * It then reads a state extra and two int extras on a ThreadPools executor thread and maps the
 * state to one or two callbacks. Each mapping goes through a static dispatch helper into a final
 * notify method, which logs and forwards to the listener set by setListener, if any.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ad.support.Logger2;
import ad.support.ThreadPools;
import common.text.StringDecoder;
import common.text.StringDecoder2;

public class InstallReceiver extends BroadcastReceiver {
    /**
     * Only broadcasts whose package-name extra equals this value reach the listener.
     */
    public String installId;
    public InstallCallback listener;
    public InstallReceiver(String installId) {
        this.installId = installId;
    }
    /**
     * A null argument is ignored, so clearListener is the only way to remove a registered
     * listener.
     */
    public void setListener(InstallCallback listener) {
        if (listener == null) return;
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // A null intent or an empty action is dropped without any callback.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            if (!StringDecoder2.decode(new byte[]{}, 89).equals(action)) {
                return;
            }
            String packageName = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 32));
            // TextUtils.equals treats two nulls as equal, so a null installId also matches a
            // broadcast that lacks the extra.
            if (!TextUtils.equals(this.installId, packageName)) {
                return;
            }
            // The intent is final so the runnable can read its extras after onReceive returns.
            // Callbacks therefore run on a pool thread, not the thread that delivered the
            // broadcast.
            ThreadPools.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A missing extra defaults to Integer.MIN_VALUE, which matches no case below,
                    // so a broadcast with no state dispatches nothing.
                    int state = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 41), 0x80000000);
                    int progress = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 243), 0x80000000);
                    int retryCount = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 15), 0x80000000);
                    Object[] objs = {};
                    Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 25), objs);
                    switch (state) {
                        // State 5 uses the third extra as a sub-code: -2 reports progress, -3
                        // reports a status change, and any other value reports nothing.
                        case 5:
                            switch (retryCount) {
                                case -2:
                                    dispatchProgress(InstallReceiver.this, progress);
                                    break;
                                case -3:
                                    dispatchStatus(InstallReceiver.this);
                                    break;
                            }
                            break;
                        case -8:
                            dispatchCancel(InstallReceiver.this);
                            break;
                        case 1:
                            dispatchPause(InstallReceiver.this);
                            break;
                        // The listener sees onInstallSuccess and then onInstallStart, so state 4
                        // yields two callbacks while state 3 yields one.
                        case 4:
                            dispatchSuccess(InstallReceiver.this);
                            // falls through: a success is also reported as a start
                        case 3:
                            dispatchStart(InstallReceiver.this);
                            break;
                        // The third extra is forwarded as the error code here and as maxTimes for
                        // state -2. For example, state -3 with value 7 calls onInstallError(7).
                        case -3:
                            dispatchError(InstallReceiver.this, retryCount);
                            break;
                        case 2:
                            dispatchFailed(InstallReceiver.this);
                            break;
                        case -2:
                            dispatchRetry(InstallReceiver.this, retryCount);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Copying the field into a local keeps the null check and the call on the same reference, even
     * if clearListener runs on another thread in between.
     */
    public final void notifyStart() {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 26), StringDecoder2.decode(new byte[]{}, 127));
        InstallCallback listener = this.listener;
        if (listener != null) {
            listener.onInstallStart();
        }
    }

    /**
     * The dispatch helpers only forward to the matching notify method on the given receiver.
     */
    public static void dispatchStart(InstallReceiver receiver) {
        receiver.notifyStart();
    }

    public final void notifyPause() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 226));
        InstallCallback listener = this.listener;
        if (listener != null) {
            // The task argument is always null, so implementations must accept a null
            // AdInstallTask here and in the status, failed, progress and retry callbacks.
            listener.onInstallPaused(null);
        }
    }

    public static void dispatchPause(InstallReceiver receiver) {
        receiver.notifyPause();
    }

    public final void notifyStatus() {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 44), StringDecoder2.decode(new byte[]{}, 117));
        InstallCallback listener = this.listener;
        if (listener != null) {
            listener.onStatusChanged(null);
        }
    }

    public static void dispatchStatus(InstallReceiver receiver) {
        receiver.notifyStatus();
    }

    public static void dispatchCancel(InstallReceiver receiver) {
        receiver.notifyCancel();
    }

    public static void dispatchSuccess(InstallReceiver receiver) {
        receiver.notifySuccess();
    }

    public static void dispatchError(InstallReceiver receiver, int errCode) {
        receiver.notifyError(errCode);
    }

    public static void dispatchFailed(InstallReceiver receiver) {
        receiver.notifyFailed();
    }

    public static void dispatchProgress(InstallReceiver receiver, int progress) {
        receiver.notifyProgress(progress);
    }

    public static void dispatchRetry(InstallReceiver receiver, int maxTimes) {
        receiver.notifyRetry(maxTimes);
    }

    public final void notifyFailed() {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 78), StringDecoder2.decode(new byte[]{}, 114));
        InstallCallback listener = this.listener;
        if (listener != null) {
            // Both the task and the observer key are passed as null.
            listener.onInstallFailed(null, null);
        }
    }

    public final void notifyCancel() {

        Logger2.debug(StringDecoder.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 10));
        InstallCallback listener = this.listener;
        if (listener != null) {
            listener.onInstallCancel();
        }
    }

    public final void notifySuccess() {

        Logger2.debug(StringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 95));
        InstallCallback listener = this.listener;
        if (listener != null) {
            listener.onInstallSuccess();
        }
    }

    /**
     * A state -3 broadcast without the third extra reaches here with errCode equal to
     * Integer.MIN_VALUE, forwarded unchanged.
     */
    public final void notifyError(int errCode) {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 217));
        InstallCallback listener = this.listener;
        if (listener != null) {
            listener.onInstallError(errCode);
        }
    }

    /**
     * Progress is forwarded with no range check, so a missing progress extra arrives as
     * Integer.MIN_VALUE.
     */
    public final void notifyProgress(int progress) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 137));
        InstallCallback listener = this.listener;
        if (listener != null) {
            listener.onInstallProgress(null, progress);
        }
    }

    /**
     * maxTimes is the raw third extra of a state -2 broadcast.
     */
    public final void notifyRetry(int maxTimes) {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 38), StringDecoder2.decode(new byte[]{}, 77));
        InstallCallback listener = this.listener;
        if (listener != null) {
            listener.onInstallRetry(null, maxTimes);
        }
    }
}
