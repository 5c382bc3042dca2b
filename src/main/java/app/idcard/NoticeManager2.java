package app.idcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * The real-name notice dialogs: the notice, whose button closes it and (via DismissClickListener and
 * DismissRunnable) opens the action dialog, which closes itself when its countdown runs out.
 */
public class NoticeManager2 {
    private static NoticeManager2 instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog mainDialog;
    private Dialog secondaryDialog;

    public static synchronized NoticeManager2 peekInstance() {
        if (instance == null) {
            instance = new NoticeManager2();
        }
        return instance;
    }

    public void showNoticeDialog(Context context) {
        final DismissClickListener dismiss = new DismissClickListener(this, context, "");
        mainDialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss.onClick(null);
                    }
                })
                .create();
        mainDialog.show();
    }

    public static Dialog getMainDialog(NoticeManager2 manager) {
        return manager.mainDialog;
    }

    public static Dialog getSecondaryDialog(NoticeManager2 manager) {
        return manager.secondaryDialog;
    }

    public static void displayActionDialog(NoticeManager2 manager, Context context, String title, String message, int seconds) {
        final Dialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).create();
        manager.secondaryDialog = dialog;
        dialog.show();
        manager.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, seconds * 1000L);
    }
}
