// Stand-in for the game-center SDK's hide-dialog backdrop touch handler (vendor code absent): the backdrop swallows touches.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

public class DialogTouchListener implements View.OnTouchListener {
    public DialogTouchListener(InitViewRunnable runnable) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
