/*
 * Downloads URLs to local file paths on a four-thread pool, with pendingUrls keeping a URL from
 * being queued again while it is in flight. startDownload rejects a request that needs Wi-Fi when
 * the device is not on Wi-Fi, or that has no path, and reports failure with code -1. Otherwise it
 * marks the URL pending and queues a DownloadTask. Each task fetches the URL, streams the body to
 * the destination and reports completion or failure through the inherited notify methods, clearing
 * the pending mark along the way.
 */
package app.cache.disk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.net.http.HttpClient;
import app.net.http.HttpResponse;
import ad.support.Logger2;
import ad.support.TimeUtils;
import io.StreamUtils;
import app.network.util.NetworkUtils;
import textcodec.StringDecoder;
import textcodec.StringDecoder2;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileDownloader extends DownloadHandler {

    /**
     * Caps concurrent downloads at four; further tasks wait in the pool's queue.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(4);
    public Context appContext;
    /**
     * Synchronized because startDownload adds URLs on the caller's thread while pool threads
     * remove them.
     */
    public Set<String> pendingUrls = Collections.synchronizedSet(new HashSet<String>());

    public FileDownloader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void startDownload(final String url, final String path, final boolean forceSuicide, final boolean forceWifi) {
        // 文件如果在下
        if (pendingUrls.contains(url)) {
            return;
        }

        if (forceWifi && !NetworkUtils.isWifi(appContext)) {
            notifyDownloadFailed(url, -1);
            return;
        }

        if (TextUtils.isEmpty(path)) {
            notifyDownloadFailed(url, -1);
            return;
        }

        // Marked pending before queueing, so a repeat call made while the task still waits in the
        // queue is dropped.
        pendingUrls.add(url);
        executor.execute(new DownloadTask(url, path, forceSuicide));
    }

    /**
     * Three times the one-minute constant, used as each task's request timeout.
     */
    public static final int TIMEOUT_MS = TimeUtils.ONE_MINUTE_MILLIS * 3;
    public class DownloadTask implements Runnable {

        public boolean forceSuicide;
        public String url;
        public String dest;

        public DownloadTask(String url, String dest, boolean forceSuicide) {
            this.url = url;
            this.dest = dest;
            this.forceSuicide = forceSuicide;
        }

        @Override
        public void run() {
            HttpClient client = new HttpClient();
            HttpResponse resp = client.sendRequest(HttpRequest.parse(url), TIMEOUT_MS);
            if (resp == null || !resp.isOk()) {
                if (resp == null) {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 237));
                } else if (TextUtils.isEmpty(resp.getStatusMessage())) {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 15),
                            StringDecoder.decode(new byte[]{}, 67) + resp.getStatusCode() + StringDecoder2.decode(new byte[]{}, 149) + url);
                } else {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 169),
                            StringDecoder.decode(new byte[]{}, 43) + resp.getStatusCode() + StringDecoder2.decode(new byte[]{}, 25)
                                    + resp.getStatusMessage() + StringDecoder2.decode(new byte[]{}, 125) + url);
                }
                // The pending mark is cleared before notifying, so a listener that reacts to the
                // failure can start the same URL again.
                pendingUrls.remove(url);
                notifyDownloadFailed(url, -1);
                return;
            }

            InputStream inputStream = resp.getBody();
            if (inputStream != null) {
                FileOutputStream output = null;
                try {
                    // Files.copy with REPLACE_EXISTING needs API 26 (O); older devices use the
                    // manual loop below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Files.copy(inputStream, Paths.get(dest),
                                StandardCopyOption.REPLACE_EXISTING);
                    } else {
                        byte[] BUFFER = new byte[8192];
                        int n = 0;
                        output = new FileOutputStream(dest);
                        // Each read asks for at most 1024 bytes into the 8192-byte buffer, so a
                        // 3000-byte body might arrive as reads of 1024, 1024 and 952 before read
                        // returns -1.
                        while (-1 != (n = inputStream.read(BUFFER, 0, 1024))) {
                            output.write(BUFFER, 0, n);
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 212) + e.getMessage() + StringDecoder2.decode(new byte[]{}, 175) + url);
                    notifyDownloadFailed(url, -1);
                    // The finally block still runs before this return, closing both streams and
                    // clearing the pending mark.
                    return;
                } finally {
                    StreamUtils.closeQuietly(output);
                    StreamUtils.closeQuietly(inputStream);
                    // Runs after both a successful copy and a failed one, so the URL can be
                    // requested again either way.
                    if (getPendingUrls(FileDownloader.this) != null && !getPendingUrls(FileDownloader.this).isEmpty()) {
                        getPendingUrls(FileDownloader.this).remove(url);
                    }
                }
            }

            // Reached after a successful copy and also when the response had no body; forceSuicide
            // is passed on unchanged.
            notifyComplete(url, forceSuicide);
        }
    }

    /**
     * Returns the live set itself rather than a copy; the inner task uses it to clear its URL.
     */
    public static Set getPendingUrls(FileDownloader downloader) {
        return downloader.pendingUrls;
    }
}
