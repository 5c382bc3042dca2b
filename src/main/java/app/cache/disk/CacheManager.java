/*
 * Downloads resources into a disk cache and tells registered listeners when each one is ready or
 * has failed. requestCache records the URL as pending and passes it, with the store's temp path,
 * to the DownloadHandler. The handler reports back through downloadListener, which clears the
 * pending entry, asks the store to mark the URL cached, and dispatches ready or failed from that
 * answer. A successful download also starts a background step through a cache proxy service.
 * fetchCached returns the store's cached path and can first confirm it with that service.
 */
package app.cache.disk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import ad.support.AppContext;
import ad.support.Logger2;
import ad.support.ThreadUtils;

import text.codec.StringDecoder;
import text.codec.TextDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class CacheManager {

    public CacheStore store;
    public DownloadHandler downloadHandler;
    public CopyOnWriteArraySet<CacheListener> listeners;
    /**
     * Receives the handler's callbacks. With either outcome the URL leaves pendingUrls, so a later
     * requestCache for the same URL is accepted again.
     */
    public DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onDownloadComplete(String uri, boolean result) {
            // Only a successful download starts the background proxy step. The marking and
            // notifying below happen in both cases.
            if (result) {
                dispatchDownloaded(CacheManager.this, uri);
            }
            pendingUrls.remove(uri);

            // The boolean returned by markCached, not the download result, decides whether
            // listeners get ready or failed.
            if (store.markCached(uri, true)) {
                dispatchReady(CacheManager.this, uri);
            } else {
                dispatchFailed(CacheManager.this, uri);
            }
        }

        @Override
        public void onDownloadFailed(String uri, int reason) {
            pendingUrls.remove(uri);

            // The failure reason is dropped here, so listeners only learn which URL failed.
            store.markCached(uri, false);
            dispatchFailed(CacheManager.this, uri);
        }
    };
    /**
     * URLs with a download in flight. As a copy-on-write list, it can be read and changed from the
     * callback side and from callers without external locking.
     */
    public List<String> pendingUrls;

    public CacheManager(CacheStore store, DownloadHandler downloadHandler) {
        this.store = store;
        this.downloadHandler = downloadHandler;
        this.pendingUrls = new CopyOnWriteArrayList<>();
        this.listeners = new CopyOnWriteArraySet<>();
        // Registers the callback with the handler. Without this, the handler's notify methods find
        // a null listener and do nothing.
        downloadHandler.setListener(downloadListener);
    }

    /**
     * Static bridges the anonymous listener uses to reach the instance methods.
     */
    public static void dispatchReady(CacheManager cacheManager, String url) {
        cacheManager.notifyCacheReady(url);
    }

    public static void dispatchDownloaded(CacheManager cacheManager, String url) {
        cacheManager.cacheInBackground(url);
    }

    public static void dispatchFailed(CacheManager cacheManager, String url) {
        cacheManager.notifyCacheFailed(url);
    }

    public static CacheStore getStore(CacheManager cacheManager) {
        return cacheManager.store;
    }

    public static List getPendingUrls(CacheManager cacheManager) {
        return cacheManager.pendingUrls;
    }

    /**
     * Synchronized like addListener, removeListener and notifyCacheFailed, so a dispatch and a
     * listener change never interleave. Null entries are skipped.
     */
    public final synchronized void notifyCacheReady(String uri) {
        Object[] args = {};
        Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 42), args);
        for (CacheListener listener : listeners) {
            if (listener != null) {
                listener.onCacheReady(uri);
            }
        }
    }

    public synchronized void addListener(CacheListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns without effect for an empty URL or for one already pending, so a repeat request
     * during a download starts nothing. replaceCache and sync go to startDownload unchanged.
     */
    public void requestCache(String url, boolean replaceCache,boolean sync) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (pendingUrls.contains(url)) {
            return;
        }

        pendingUrls.add(url);

        Object[] args = {};
        Logger2.debugJoined(TextDecoder.decode(new byte[]{}, 4), args);
        downloadHandler.startDownload(url, store.getTempPath(url), replaceCache,sync);
    }

    public synchronized void removeListener(CacheListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns null for an empty URI, otherwise the store's cached path. When nothing is cached and
     * doCacheFsync is true, the proxy service is queried with the cache path, and a result of 0
     * marks the URI cached. Any exception is logged and swallowed, and the second lookup then
     * decides the result.
     */
    public String fetchCached(String uri, boolean doCacheFsync) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        String cache = store.getCachedPath(uri);
        if (cache != null) {
            Logger2.info(StringDecoder.decode(new byte[]{}, 193), TextDecoder.decode(new byte[]{}, 125));
            return cache;
        }

        // 通过缓存代理服务确认资源是否已缓存，已缓存则标记为已缓存
        if (doCacheFsync) {
            try {
                MsaDiskLruCacheProxyService mSocketClientService = new MsaDiskLruCacheProxyService(AppContext.getApplication());
                int result = mSocketClientService.b(store.getCachePath(uri));
                if (result == 0) {
                    Logger2.info(StringDecoder.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 175));
                    store.getTempPath(uri);
                    store.markCached(uri, true);
                } else {
                    Logger2.info(TextDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 163) + result);
                }
            } catch (Throwable throwable) {
                Logger2.info(TextDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 66) + throwable.getMessage());
            }

        }
        // Looked up again because the branch above may have just marked the entry cached.
        return store.getCachedPath(uri);
    }

    /**
     * Asynchronous form of requestCache: sync is always false.
     */
    public void requestCacheDefault(String uri, boolean replaceCache) {
        requestCache(uri, replaceCache, false);
    }

    public final synchronized void notifyCacheFailed(String url) {
        Logger2.error(StringDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 90) + url);
        for (CacheListener listener : listeners) {
            if (listener != null) {
                listener.onCacheFailed(url);
            }
        }
    }

    /**
     * Runs the proxy service call on the shared executor, so the download callback returns at
     * once. A non-zero result or an exception is only logged. Neither changes cache state or
     * notifies listeners.
     */
    public final void cacheInBackground(final String uri) {
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MsaDiskLruCacheProxyService mSocketClientService = new MsaDiskLruCacheProxyService(AppContext.getApplication());
                    int result = mSocketClientService.a(store.getCachePath(uri));
                    if (result == 0) {
                        Logger2.info(StringDecoder.decode(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 207));
                    } else {
                        Logger2.info(StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 115) + result);
                    }

                } catch (Throwable throwable) {
                    Logger2.info(StringDecoder.decode(new byte[]{}, 58), TextDecoder.decode(new byte[]{}, 189) + throwable.getMessage());
                }
            }
        });
    }

    /**
     * Both callbacks run while the manager's monitor is held.
     */
    public interface CacheListener {

        void onCacheReady(String sPath);

        void onCacheFailed(String sPath);
    }
}
