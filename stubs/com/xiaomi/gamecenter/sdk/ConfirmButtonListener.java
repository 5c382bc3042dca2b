// Stand-in for the game-center SDK's confirm-dialog ConfirmButtonListener (vendor code absent): closes the dialog.
package com.xiaomi.gamecenter.sdk;

import android.view.View;

public class ConfirmButtonListener implements View.OnClickListener {
    public ConfirmButtonListener(ConfirmDialogTask2 task) {
    }

    @Override
    public void onClick(View v) {
        v.getRootView().setVisibility(View.GONE);
    }
}
