/*
 * Reacts to a click on the update action by reading a stored local path keyed by the update URL.
 * It then either lets a DeviceInfo call take over or hands the views and theme to the dialog's
 * bindUpdateButton. All state comes from the UpdateDialogTask passed in and is read at click time.
 */
package app.download.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.devicekit.DeviceInfo;

import app.strings.StringCodec;
import app.strings.StringDecoder;
import app.util.LogUtils;
import app.util.PrefsStore;

public class ActionClickListener implements View.OnClickListener {
    public final UpdateDialogTask task;
    public final TextView firstView;
    public final TextView secondView;
    public final ProgressBar progressBar;
    public final int theme;

    public ActionClickListener(UpdateDialogTask task, TextView firstView, TextView secondView, ProgressBar progressBar, int theme) {
        this.task = task;
        this.firstView = firstView;
        this.secondView = secondView;
        this.progressBar = progressBar;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        String url = task.updateInfo.getUrl();
        // Falls back to an empty string when nothing is stored for this URL, and that value still
        // reaches bindUpdateButton.
        String localPath = PrefsStore.getString(StringCodec.decode(new byte[0], 163), url, "");

        // Types 1 and 2 hand off to an external handler; the in-app flow runs only when it does not take over.
        if (task.updateInfo.getType() != 0) {
            if (task.updateInfo.getType() == 1) {
                LogUtils.logVerbose(StringDecoder.decode(new byte[0], 29),
                        StringCodec.decode(new byte[0], 8));
                String packageName = task.activity.getPackageName();
                // Initialized with the activity on every type-1 click, before shareToInstalledApps
                // is asked.
                DeviceInfo.initialize(task.activity);
                if (DeviceInfo.shareToInstalledApps(packageName)) {
                    return;
                }
            } else if (task.updateInfo.getType() == 2) {
                LogUtils.logVerbose(StringDecoder.decode(new byte[0], 33),
                        StringDecoder.decode(new byte[0], 201));
                if (DeviceInfo.openUri(task.updateInfo.getUrl())) {
                    return;
                }
            } else {
                // Types other than 0, 1 or 2 end the click with nothing bound.
                return;
            }
        }

        // Reached for type 0, or when the type-1 or type-2 call returned false.
        task.updateDialog.bindUpdateButton(task.activity, localPath, task.updateInfo, firstView, secondView, progressBar, theme);
    }
}
