/*
 * Drives the float view through a disabled phase while an animation runs. At start it marks the
 * view as animating, sets its status to DISABLE and turns off enabling and clicks. At end it
 * re-enables it, clears the animating flag, returns the status to NORMAL, notifies the view's
 * float listener and sets a transparent background. Each callback first hands its call to
 * PatchProxy with the shared static redirect and skips its own body when the result reports
 * support.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import stringguard.runtime.core.text.decode.StringDecoder;
import stringguard.runtime.core.text.decode.StringDecoder2;

public class DisableAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose status and flags both callbacks change; it is set once in the constructor.
     */
    public final MiFloatView floatView;

    public DisableAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{animation}, this, changeQuickRedirect,
                        false, 1311, new Class[]{Animation.class},
                        Void.TYPE);
        if (result.isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), StringDecoder.decode(new byte[]{}, 174));
        // Setting the animating flag here makes FloatViewClickListener ignore taps until
        // onAnimationEnd clears it.
        MiFloatView.setAnimating(floatView, true);
        floatView.status = MiFloatView.STATUS.DISABLE;
        floatView.setEnabled(false);
        floatView.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{animation}, this, changeQuickRedirect,
                        false, 1312, new Class[]{Animation.class},
                        Void.TYPE);
        if (result.isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), StringDecoder2.decode(new byte[]{}, 25));
        floatView.setEnabled(true);
        MiFloatView.setAnimating(floatView, false);
        floatView.status = MiFloatView.STATUS.NORMAL;
        // The float listener is told only after the status is back to NORMAL and the animating
        // flag is cleared, so it sees the view as usable again.
        MiFloatView.getFloatListener(floatView).onDisableAnimationEnd();
        floatView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
