/*
 * Payment result handler with its own tracking numbers: 3085 for errors with code 185, 3084 for
 * other errors and 3083 for success. Each count is recorded before the arguments it received are
 * forwarded unchanged to PayListActivity.notifyPayError or notifyPaySuccess.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import strings.codec.codec.decode.decode.StringDecoder;
import strings.codec.codec.decode.decode.StringDecoder2;

public class PayListTrackCallback implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListTrackCallback(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override // com.xiaomi.hy.dj.PayResultCallback
    public void onError(int i, String str) {
        // The int is boxed so it fits the Object[] given to PatchProxy.a beside the Integer.TYPE
        // and String signature. When the result's a field is set, both tracking and forwarding are
        // skipped.
        if (PatchProxy.a(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 1071, new Class[]{Integer.TYPE, String.class}, Void.TYPE).a) {
            return;
        }
        // The code only picks the tracking number. For example, (185, msg) records 3085 and then
        // calls notifyPayError(activity, 185, msg).
        if (i == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085).eventType(StringDecoder.decode(new byte[]{}, 15)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084).eventType(StringDecoder2.decode(new byte[]{}, 225)).build());
        }
        PayListActivity payListActivity = this.activity;
        PayListActivity.notifyPayError(payListActivity, i, str);
    }

    @Override // com.xiaomi.hy.dj.PayResultCallback
    public void onSuccess(String str) {
        if (PatchProxy.a(new Object[]{str}, this, changeQuickRedirect, false, 1072, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083).eventType(StringDecoder2.decode(new byte[]{}, 110)).build());
        PayListActivity.notifyPaySuccess(this.activity, str);
    }
}
