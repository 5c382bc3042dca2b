package app.download;

import android.app.DownloadManager;
import android.content.Context;

import ads.reflect.DeviceUtils;
import app.download.worker.RecordInfo;
import app.download.worker.TaskCacheManager;

/*
 * One ad's APK: downloaded by TaskCacheManager's worker, then installed; each step goes to the callback.
 */
public class AdInstallTask implements TaskCacheManager.TaskListener {
    public Context context;
    public InstallCallback callback;
    public boolean initialized;
    public boolean finished;
    public int status;
    public String apkPath;

    public AdInstallTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(InstallCallback callback) {
        this.callback = callback;
    }

    public void initialize(String actionUrl, String packageName) {
        initialized = true;
        status = DownloadManager.STATUS_PENDING;
        TaskCacheManager manager = TaskCacheManager.getInstance(context);
        manager.bindListener(manager.submit(new TaskCacheManager.TaskConfig(actionUrl)), this);
    }

    // the worker's events: 0 started, 1 progress, 2 written (the file's path), 3 failed
    @Override
    public void onEvent(RecordInfo event) {
        switch (event.getKind()) {
            case 0:
                status = DownloadManager.STATUS_RUNNING;
                if (callback != null) callback.onInstallPaused(this);
                break;
            case 1:
                if (callback != null) callback.onInstallProgress(this, event.getSize());
                break;
            case 2:
                status = DownloadManager.STATUS_SUCCESSFUL;
                apkPath = event.getLabel();
                if (callback != null) callback.onInstallFailed(this, apkPath);
                break;
            case 3:
                status = DownloadManager.STATUS_FAILED;
                initialized = false;
                if (callback != null) callback.onInstallRetry(this, 0);
                break;
        }
    }

    public void install() {
        finished = true;
        DeviceUtils.installApk(context, apkPath);
    }
}
