// Stand-in for the game-center SDK's minors' spending-limit notice (vendor code absent).
package com.xiaomi.gamecenter.sdk.verifyid;

import android.app.Activity;
import android.app.AlertDialog;

public class PayLimitNoticeDialog {
    public static final String MESSAGE = "Players under 18 have a spending limit.";

    public interface OnNoticeListener {
        void onCancel();

        void onConfirm();
    }

    public static void show(Activity activity, OnNoticeListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(MESSAGE)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancel())
                .show();
    }
}
