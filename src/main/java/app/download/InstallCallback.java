/*
 * Declares the callbacks an install-progress source reports to: start, success, cancel, failure,
 * error codes, progress, retries, pauses and status changes.
 */
package app.download;

public interface InstallCallback {
    void onInstallStart();
    void onInstallSuccess();
    void onInstallCancel();
    void onInstallFailed(AdInstallTask info, String observerKey);
    void onInstallError(int errCode);
    void onInstallProgress(AdInstallTask info, int progress);
    void onInstallRetry(AdInstallTask info, int maxTimes);
    void onInstallPaused(AdInstallTask info);
    void onStatusChanged(AdInstallTask info);
}
