package app.download.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import app.download.worker.TaskCacheManager;
import app.util.FileOpener;

// Offers the update the server announced (UpdateDialogTask builds the dialog) and downloads or opens its package.
public class UpdateDialog {
    private static UpdateDialog instance;
    public TaskCacheManager downloader;
    public ServerConfig taskInfo;
    public boolean forceUpdate;
    public boolean hidden;

    public static synchronized UpdateDialog getInstance() {
        if (instance == null) {
            instance = new UpdateDialog();
        }
        return instance;
    }

    public static ServerConfig getTaskInfo(UpdateDialog dialog) {
        return dialog.taskInfo;
    }

    // manual: show at once; else UpdateDialogTask checks again after a short wait
    public void show(Activity activity, ServerConfig info, boolean manual) {
        taskInfo = info;
        info.forced |= forceUpdate;
        if (hidden) {
            return;
        }
        activity.runOnUiThread(new UpdateDialogTask(this, manual, activity, info));
    }

    public static void scheduleCheck(UpdateDialog dialog, Activity activity, ServerConfig info, boolean manual) {
        new UpdateDialogTask(dialog, true, activity, info).run();
    }

    // The game's own update layout, when it ships one.
    public static void showDialogLayout(UpdateDialog dialog, Activity activity, int resId, ServerConfig info, int updateType) {
        Dialog d = new Dialog(activity);
        d.setCancelable(false);
        d.setContentView(resId);
        d.show();
    }

    public void bindUpdateButton(Activity activity, String localPath, ServerConfig info, TextView firstView, TextView secondView, ProgressBar progressBar, int theme) {
        bindApkFile(activity, localPath, info, firstView, progressBar, theme);
    }

    // Opens the package when it was downloaded before, else downloads it.
    public void bindApkFile(Activity activity, String localPath, ServerConfig info, TextView textView, ProgressBar progressBar, int theme) {
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            FileOpener.openFile(activity, new File(localPath));
            return;
        }
        downloader = TaskCacheManager.getInstance(activity);
        downloader.submit(new TaskCacheManager.TaskConfig(info.getUrl()).setShowNotification(true));
    }
}
