/*
 * Forwards clicks on the float view to its float listener's onFloatClick, but only while the view
 * is not animating and its status is not NOTHING_CAN_DO. The animating flag is set and cleared by
 * DisableAnimationListener.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import stringguard.runtime.core.text.decode.StringDecoder2;

public class FloatViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public FloatViewClickListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 1309, new Class[]{View.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // The listener is logged before any check, so a null listener still shows up in the log.
        Logger.d(MiFloatView.getLogTag(), StringDecoder2.decode(new byte[]{}, 56)
                + MiFloatView.getFloatListener(floatView));
        // Taps that arrive during an animation or in NOTHING_CAN_DO status are dropped, not queued
        // for later.
        if (!MiFloatView.isAnimating(floatView) && floatView.status != MiFloatView.STATUS.NOTHING_CAN_DO) {
            // The listener may be null; the click is then ignored instead of throwing.
            if (MiFloatView.getFloatListener(floatView) != null) {
                MiFloatView.getFloatListener(floatView).onFloatClick();
            }
        }
    }
}
