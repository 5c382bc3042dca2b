/*
 * Focus listener for the verify activity that only logs. When a view gains focus it writes an
 * error-level line made of a decoded tag, a decoded prefix and the view's string form. Losing
 * focus does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.codec.codec.decode.decode.StringDecoder2;

public class VerifyFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyFocusListener(MiVerifyActivity miVerifyActivity) {
        this.activity = miVerifyActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object[] passed to PatchProxy.a.
        if (PatchProxy.a(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1043, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).a) {
            return;
        }
        if (z) {
            Logger.e(StringDecoder2.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 226) + view);
        }
    }
}
