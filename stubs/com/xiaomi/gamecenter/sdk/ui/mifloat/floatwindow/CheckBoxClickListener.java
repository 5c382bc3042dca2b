// Stand-in for the game-center SDK's "don't ask again" box on the hide dialog (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;

public class CheckBoxClickListener implements View.OnClickListener {
    private final InitViewRunnable runnable;

    public CheckBoxClickListener(InitViewRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        FloatPreferences.setHideConfirmed(MiFloatManager.getContext(runnable.manager), ((CheckBox) v).isChecked());
    }
}
