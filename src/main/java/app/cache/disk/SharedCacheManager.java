/*
 * Holds one process-wide cache manager, built on the first init call. It is backed by a disk cache
 * capped at 200 MiB in an app files subdirectory and by a file downloader.
 */
package app.cache.disk;

import android.content.Context;

import ad.support.StoragePaths;

import text.codec.StringDecoder;

/**
 * 磁盘缓存管理器，共享实例。
 */
public class SharedCacheManager extends CacheManager {

    /**
     * Volatile, so a thread reading it after init sees a fully built manager.
     */
    public static volatile SharedCacheManager instance;

    public SharedCacheManager(CacheStore store, DownloadHandler downloadHandler) {
        super(store, downloadHandler);
    }

    public static void init(Context context) {
        // Double-checked locking builds the manager once. Later init calls, even with another
        // context, are ignored.
        if (instance == null) {
            synchronized (SharedCacheManager.class) {
                if (instance == null) {
                    final String cachePath =
                            StoragePaths.getFilesSubdirPath(context, StringDecoder.decode(new byte[]{}, 58));
                    // 200 * 1024 * 1024 = 209,715,200 bytes, which still fits in int before
                    // widening to long.
                    long cacheSize = 200 * 1024 * 1024;

                    DiskCache store = DiskCache.open(cachePath, cacheSize);
                    DownloadHandler downloadHandler = new FileDownloader(context);
                    instance = new SharedCacheManager(store, downloadHandler);
                }
            }
        }
    }

    /**
     * Returns null until init has run.
     */
    public static SharedCacheManager getInstance() {
        return instance;
    }
}
