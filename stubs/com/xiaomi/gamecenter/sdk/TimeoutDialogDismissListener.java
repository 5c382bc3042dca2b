// Stand-in for the game-center SDK's timeout-dialog wait button (vendor code absent).
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

public class TimeoutDialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public TimeoutDialogDismissListener(SdkConnectionListener owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
