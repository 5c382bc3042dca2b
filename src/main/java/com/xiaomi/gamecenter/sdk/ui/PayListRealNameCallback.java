/*
 * Real-name verification listener for the pay list that leaves the activity open. Failure reports
 * pay error -1001 to the activity with a decoded message. Success hands control back through
 * PayListActivity.onRealNameVerified.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.codec.codec.decode.decode.StringDecoder;

public class PayListRealNameCallback implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListRealNameCallback(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void closeProgress() {
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onFailure() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1069, new Class[0], Void.TYPE).a) {
            return;
        }
        PayListActivity payListActivity = this.activity;
        // There is no finish call here, so the activity stays on screen after the error is
        // reported.
        PayListActivity.notifyPayError(payListActivity, -1001, StringDecoder.decode(new byte[]{}, 159));
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onSuccess() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], Void.TYPE).a) {
            return;
        }
        // Success reports no result itself and leaves the next step for this activity to
        // PayListActivity.onRealNameVerified.
        PayListActivity.onRealNameVerified(this.activity);
    }
}
