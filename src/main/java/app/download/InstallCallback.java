package app.download;

public interface InstallCallback {
    void onInstallStart();
    void onInstallSuccess();
    void onInstallCancel();
    void onInstallFailed(ActivityUtils info, String observerKey);
    void onInstallError(int errCode);
    void onInstallProgress(ActivityUtils info, int progress);
    void onInstallRetry(ActivityUtils info, int maxTimes);
    void onInstallPaused(ActivityUtils info);
    void onStatusChanged(ActivityUtils info);
}
