/*
 * Real-name verification listener that closes a pay request started from the pay-list activity. On
 * either outcome it removes the activity's call id from CallModel, gives a decoded result string
 * to the PayResultReceiver under the stored request code, and finishes the activity without
 * animation. Failure and success differ only in the string passed to onResult.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayResultReceiver;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.codec.codec.decode.decode.StringDecoder;
import strings.codec.codec.decode.decode.StringDecoder2;

public class PayRealNameCallback implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;
    /**
     * May be null. Both handlers then skip onResult but still clear the call id and finish the
     * activity.
     */
    public final PayResultReceiver payCallback;
    /**
     * Passed back unchanged as the first argument of onResult.
     */
    public final int requestCode;

    public PayRealNameCallback(PayListActivity payListActivity, PayResultReceiver payResultReceiver, int i) {
        this.activity = payListActivity;
        this.payCallback = payResultReceiver;
        this.requestCode = i;
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void closeProgress() {
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onFailure() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).a) {
            return;
        }
        // The call id is removed before the receiver is told, so the entry is already gone when
        // onResult runs.
        CallModel.remove(PayListActivity.getCallId(this.activity));
        PayResultReceiver payResultReceiver = this.payCallback;
        if (payResultReceiver != null) {
            payResultReceiver.onResult(this.requestCode, StringDecoder2.decode(new byte[]{}, 198));
        }
        // Finishing comes last, after the receiver has the result.
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onSuccess() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).a) {
            return;
        }
        CallModel.remove(PayListActivity.getCallId(this.activity));
        PayResultReceiver payResultReceiver = this.payCallback;
        if (payResultReceiver != null) {
            payResultReceiver.onResult(this.requestCode, StringDecoder.decode(new byte[]{}, 193));
        }
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
