// Stand-in for the landing-page SDK's download-state callback (com.miui.zeus.landingpage.sdk.DownloadListener): the members the tree calls.
package com.miui.zeus.landingpage.sdk;

public interface DownloadListener {
    void onDownloadStarted(String packageName);

    void onDownloadPaused(String packageName);

    void onDownloadProgressUpdated(String packageName, int progress);

    void onDownloadFinished(String packageName);

    void onDownloadFailed(String packageName, int error);

    void onCancelDownload(String packageName);

    void onInstallStart(String packageName);

    void onInstallSuccess(String packageName);

    void onInstallFailed(String packageName, int error);
}
