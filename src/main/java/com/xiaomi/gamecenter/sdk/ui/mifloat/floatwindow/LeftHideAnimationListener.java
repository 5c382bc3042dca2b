/*
 * Follows the left-hide animation of the float view. The status becomes LEFT_HIDE as soon as the
 * animation starts, and the end callback only logs. Only the end callback goes through PatchProxy;
 * the start callback always sets the status directly.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import stringguard.runtime.core.text.decode.StringDecoder;

public class LeftHideAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public LeftHideAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Because the status changes at start rather than end, the view already reports LEFT_HIDE
        // for the whole animation.
        floatView.status = MiFloatView.STATUS.LEFT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{animation}, this, changeQuickRedirect,
                        false, 1314, new Class[]{Animation.class},
                        Void.TYPE);
        if (result.isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), StringDecoder.decode(new byte[]{}, 91));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
