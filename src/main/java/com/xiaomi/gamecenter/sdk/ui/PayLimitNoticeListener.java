/*
 * Handles the two buttons of a pay-limit notice dialog for a pay-list host. Cancelling reports pay
 * error 3106 to the host's activity with a decoded message. Confirming moves on, through
 * PayListActivity.onLimitNoticeConfirmed, only when the tag given at construction equals a fixed
 * decoded string.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

import strings.codec.codec.decode.decode.StringDecoder;
import strings.codec.codec.decode.decode.StringDecoder2;

public class PayLimitNoticeListener implements PayLimitNoticeDialog.OnNoticeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity.PayListNoticeHost host;
    /**
     * Compared in onConfirm against a decoded constant with equals on the constant, so any other
     * value, null included, makes confirm do nothing.
     */
    public final String tag;

    public PayLimitNoticeListener(PayListActivity.PayListNoticeHost payListNoticeHost, String str) {
        this.host = payListNoticeHost;
        this.tag = str;
    }

    @Override // com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog.OnNoticeListener
    public void onCancel() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).a) {
            return;
        }
        PayListActivity.notifyPayError(this.host.activity, 3106, StringDecoder.decode(new byte[]{}, 125));
    }

    @Override // com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog.OnNoticeListener
    public void onConfirm() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).a) {
            return;
        }
        if (StringDecoder2.decode(new byte[]{}, 221).equals(this.tag)) {
            PayListActivity.onLimitNoticeConfirmed(this.host.activity);
        }
    }
}
