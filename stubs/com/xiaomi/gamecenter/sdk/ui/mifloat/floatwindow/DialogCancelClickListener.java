// Stand-in for the game-center SDK's hide-dialog cancel button (vendor code absent): keeps the ball.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

public class DialogCancelClickListener implements View.OnClickListener {
    private final InitViewRunnable runnable;
    private final View backdrop;

    public DialogCancelClickListener(InitViewRunnable runnable, View backdrop) {
        this.runnable = runnable;
        this.backdrop = backdrop;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.removeFromParent(backdrop);
        ViewUtils.removeFromParent(MiFloatManager.getDialogView(runnable.manager));
        MiFloatManager.mFloatView.refreshState();
    }
}
