/*
 * Real-name verification listener that ends the pay-list activity on either outcome. Both
 * onFailure and onSuccess finish it without a transition animation and then report pay error
 * -1001, and they differ only in the decoded message passed along. closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.codec.codec.decode.decode.StringDecoder;
import strings.codec.codec.decode.decode.StringDecoder2;

public class PayListFinishCallback implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListFinishCallback(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void closeProgress() {
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onFailure() {
        // When the a field of the PatchProxy.a result is set, the method returns here, so neither
        // the finish nor the error report happens.
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).a) {
            return;
        }
        this.activity.finish();
        // Passing 0, 0 right after finish removes the exit and enter animations for this close.
        this.activity.overridePendingTransition(0, 0);
        int i = -1001;
        PayListActivity payListActivity = this.activity;
        PayListActivity.notifyPayError(payListActivity, i, StringDecoder2.decode(new byte[]{}, 59));
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onSuccess() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).a) {
            return;
        }
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
        int i = -1001;
        PayListActivity payListActivity = this.activity;
        PayListActivity.notifyPayError(payListActivity, i, StringDecoder.decode(new byte[]{}, 5));
    }
}
