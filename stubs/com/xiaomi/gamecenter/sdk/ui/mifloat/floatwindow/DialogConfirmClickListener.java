// Stand-in for the game-center SDK's hide-dialog confirm button (vendor code absent): hides the ball, then offers
// shake-to-show.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

public class DialogConfirmClickListener implements View.OnClickListener {
    private final InitViewRunnable runnable;
    private final View backdrop;
    private final CheckBox checkBox;

    public DialogConfirmClickListener(InitViewRunnable runnable, View backdrop, CheckBox checkBox) {
        this.runnable = runnable;
        this.backdrop = backdrop;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        MiFloatManager m = runnable.manager;
        ViewUtils.removeFromParent(backdrop);
        ViewUtils.removeFromParent(MiFloatManager.getDialogView(m));
        FloatPreferences.setHideConfirmed(MiFloatManager.getContext(m), checkBox.isChecked());
        MiFloatManager.hideFloat(m);
        Dialog dialog = new Dialog(MiFloatManager.getContext(m));
        LinearLayout buttons = new LinearLayout(dialog.getContext());
        Button enable = new Button(dialog.getContext());
        enable.setText("Shake to show");
        Button disable = new Button(dialog.getContext());
        disable.setText("No");
        buttons.addView(enable);
        buttons.addView(disable);
        enable.setOnClickListener(new EnableSensorClickListener(m, dialog, null));
        disable.setOnClickListener(new DisableSensorClickListener(m, dialog, null));
        dialog.setContentView(buttons);
        dialog.show();
    }
}
