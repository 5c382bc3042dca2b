/*
 * Receives the outcome of the regular notice request that FaultNoticeTask falls back to, and only
 * logs it at debug level under MiCommplatform.TAG. The stored task is not read by either callback.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.RequestListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.text.runtime.codec.decoder.StringDecoder;
import guard.text.runtime.codec.decoder.StringDecoder2;

public class FaultNoticeRequestListener extends RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FaultNoticeTask task;

    public FaultNoticeRequestListener(FaultNoticeTask task) {
        this.task = task;
    }

    @Override // com.xiaomi.gamecenter.sdk.notice.RequestListener
    public void onFailure(String str) {
        if (PatchProxy.a(new Object[]{str}, this, changeQuickRedirect, false, 213, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        // The failure reason is appended after a fixed prefix; no retry is made.
        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[0], 227) + str);
    }

    @Override // com.xiaomi.gamecenter.sdk.notice.RequestListener
    public void onSuccess() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 212, new Class[0], Void.TYPE).a) {
            return;
        }
        // Success carries no data, so only a fixed message is logged.
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[0], 84));
    }
}
