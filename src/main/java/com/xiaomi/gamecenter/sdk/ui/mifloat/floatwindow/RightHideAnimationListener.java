/*
 * Follows the right-hide animation of the float view. The status becomes RIGHT_HIDE at start. At
 * the end, a visible icon is given a drawable looked up by name, and then a debug log is written.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import stringguard.runtime.core.text.decode.StringDecoder;

public class RightHideAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public RightHideAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        floatView.status = MiFloatView.STATUS.RIGHT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{animation}, this, changeQuickRedirect,
                        false, 1305, new Class[]{Animation.class},
                        Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Only a visible icon gets the new image; a hidden or gone icon keeps its old drawable.
        if (MiFloatView.getIconView(floatView).getVisibility() == View.VISIBLE) {
            // The resource id is looked up by name at runtime through the view's context.
            int resId = ResourceUtils.getDrawableId(floatView.getContext(),
                    StringDecoder.decode(new byte[]{}, 37));
            MiFloatView.getIconView(floatView).setImageResource(resId);
        }
        Logger.d(MiFloatView.getLogTag(), StringDecoder.decode(new byte[]{}, 119));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
