/*
 * Sets the float view's status to NORMAL when an animation starts and only writes an info log at
 * its end. The end callback is offered to PatchProxy first, while the start callback runs
 * unconditionally.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import stringguard.runtime.core.text.decode.StringDecoder2;

public class NormalAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public NormalAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Code that checks the status while the animation is still running already sees NORMAL.
        floatView.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{animation}, this, changeQuickRedirect,
                        false, 1306, new Class[]{Animation.class},
                        Void.TYPE);
        if (result.isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), StringDecoder2.decode(new byte[]{}, 130));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
