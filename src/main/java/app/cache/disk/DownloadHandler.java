/*
 * Base for downloaders. Subclasses implement startDownload and report outcomes through
 * notifyComplete or notifyDownloadFailed. These forward to the single registered listener and do
 * nothing when none is set.
 */
package app.cache.disk;

public abstract class DownloadHandler {

    public DownloadListener2 listener;

    public abstract void startDownload(String url, String destPath, boolean replaceCache,boolean isSync);

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    public void notifyComplete(String url, boolean success) {
        if (listener != null) {
            listener.onDownloadComplete(url, success);
        }
    }

    public void notifyDownloadFailed(String url, int reason) {
        if (listener != null) {
            listener.onDownloadFailed(url, reason);
        }
    }
}
