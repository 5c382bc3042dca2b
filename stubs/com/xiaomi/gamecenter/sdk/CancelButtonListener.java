// Stand-in for the game-center SDK's confirm-dialog CancelButtonListener (vendor code absent): closes the dialog.
package com.xiaomi.gamecenter.sdk;

import android.view.View;

public class CancelButtonListener implements View.OnClickListener {
    public CancelButtonListener(ConfirmDialogTask2 task) {
    }

    @Override
    public void onClick(View v) {
        v.getRootView().setVisibility(View.GONE);
    }
}
