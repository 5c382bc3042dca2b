/*
 * Confirms an update from a dialog by dismissing that dialog first. It then follows the same
 * type-based branching as the action listener, except that the in-app path ends in bindApkFile
 * with a single text view. State comes from the UpdateDialogTask and is read at click time.
 */
package app.download.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.devicekit.DeviceInfo;

import app.strings.StringCodec;
import app.strings.StringDecoder;
import app.util.LogUtils;
import app.util.PrefsStore;

public class ConfirmClickListener implements View.OnClickListener {
    public final UpdateDialogTask task;
    public final Dialog dialog;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final int theme;

    public ConfirmClickListener(UpdateDialogTask task, Dialog dialog, TextView textView, ProgressBar progressBar, int theme) {
        this.task = task;
        this.dialog = dialog;
        this.textView = textView;
        this.progressBar = progressBar;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before any branch, so the dialog closes even when a type-1 or type-2
        // handler takes over or an unknown type returns early.
        dialog.dismiss();
        String url = task.updateInfo.getUrl();
        // Falls back to an empty string when no path is stored for this URL.
        String localPath = PrefsStore.getString(StringCodec.decode(new byte[0], 72), url, "");

        // Types 1 and 2 hand off to an external handler; the in-app flow runs only when it does not take over.
        if (task.updateInfo.getType() != 0) {
            if (task.updateInfo.getType() == 1) {
                LogUtils.logVerbose(StringCodec.decode(new byte[0], 207),
                        StringDecoder.decode(new byte[0], 217));
                DeviceInfo.initialize(task.activity);
                if (DeviceInfo.shareToInstalledApps(task.activity.getPackageName())) {
                    return;
                }
            } else if (task.updateInfo.getType() == 2) {
                LogUtils.logVerbose(StringCodec.decode(new byte[0], 39),
                        StringDecoder.decode(new byte[0], 123));
                if (DeviceInfo.openUri(task.updateInfo.getUrl())) {
                    return;
                }
            } else {
                return;
            }
        }

        // Reached for type 0, or when the external call returned false.
        task.updateDialog.bindApkFile(task.activity, localPath, task.updateInfo, textView, progressBar, theme);
    }
}
