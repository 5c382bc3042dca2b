// Stand-in for the game-center SDK's full-screen layer that holds the float ball (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

public class FloatLayout extends FrameLayout {
    private final FloatLayoutCallback callback;

    public FloatLayout(Context context, FloatLayoutCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** The layer covers the screen it was laid out for. */
    public void applyState(FloatRect screen) {
        setMinimumWidth(screen.width);
        setMinimumHeight(screen.height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        callback.updateFloatWidth(getId());
        callback.updateFloatHeight(getId());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        callback.onConfigurationChanged(newConfig);
    }
}
