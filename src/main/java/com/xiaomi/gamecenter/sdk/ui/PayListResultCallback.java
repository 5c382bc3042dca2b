/*
 * Receives the outcome of a payment call and forwards it to the pay-list activity, recording a
 * tracking count first. An error with code 185 is counted under 3082 and any other error under
 * 3081. Either way the error is then passed unchanged to notifyPayError. A success is counted
 * under 3080 and its string is passed to notifyPaySuccess.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import strings.codec.codec.decode.decode.StringDecoder;

public class PayListResultCallback implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListResultCallback(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override // com.xiaomi.hy.dj.PayResultCallback
    public void onError(int i, String str) {
        if (PatchProxy.a(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 1073, new Class[]{Integer.TYPE, String.class}, Void.TYPE).a) {
            return;
        }
        // Only code 185 is split out. For example, code 185 records 3082, while any other code,
        // zero or negative included, records 3081, and both then report the same code and message.
        if (i == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082).eventType(StringDecoder.decode(new byte[]{}, 224)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081).eventType(StringDecoder.decode(new byte[]{}, 135)).build());
        }
        PayListActivity payListActivity = this.activity;
        PayListActivity.notifyPayError(payListActivity, i, str);
    }

    @Override // com.xiaomi.hy.dj.PayResultCallback
    public void onSuccess(String str) {
        if (PatchProxy.a(new Object[]{str}, this, changeQuickRedirect, false, 1074, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        // Tracking runs before the notify call, so the count is already recorded when the activity
        // is told of the success.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080).eventType(StringDecoder.decode(new byte[]{}, 238)).build());
        PayListActivity.notifyPaySuccess(this.activity, str);
    }
}
