// Stand-in for the game-center SDK's notice manager (vendor code absent): shows the game-center stand-in's notice
// in a dialog and tells the dialog listener what the player does.
package com.xiaomi.gamecenter.sdk.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener;
import com.xiaomi.gamecenter.service.GameCenterService;

public class NoticeManager {
    private static final NoticeManager INSTANCE = new NoticeManager();
    private NoticeDialogListener dialogListener;

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void setDialogListener(NoticeDialogListener listener) {
        dialogListener = listener;
    }

    public void requestNotice(Context context, RequestListener listener) {
        NoticeConfig notice = GameCenterService.get().notice(MiCommplatform.appInfo.getAppId());
        Activity activity = MiAntiSDK.getCurrentActivity();
        if (notice == null || activity == null) {
            listener.onFailure(notice == null ? "no notice" : "no activity");
            return;
        }
        MiCommplatform.MainHandler.post(() -> {
            new AlertDialog.Builder(activity)
                    .setTitle(notice.getTitle())
                    .setMessage(notice.getContent())
                    .setPositiveButton(android.R.string.ok, (d, w) -> dialogListener.onConfirmClick(notice, false))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> dialogListener.onCancelClick(notice, false))
                    .setOnCancelListener(d -> dialogListener.onBackClick(notice))
                    .show();
            dialogListener.onNoticeShow(notice);
        });
        listener.onSuccess();
    }
}
