/*
 * Callback pair a downloader uses to report a finished or failed download for each URI.
 */
package app.cache.disk;

public interface DownloadListener2 {

    void onDownloadComplete(String uri, boolean result);

    void onDownloadFailed(String uri, int reason);
}
