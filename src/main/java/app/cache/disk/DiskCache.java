/*
 * Maps string keys to files in a size-bounded disk store, using the hashed key as the store key.
 * getTempPath gives a key's store entry to the first caller only and parks it in the entries map
 * until markCached commits or aborts it and flushes the store. getCachedPath opens an editor on
 * the hashed key, reads its first string, closes the editor and flushes. Each store call checks
 * for a null store and catches exceptions, logging them and returning null or false.
 */
package app.cache.disk;

import ad.support.Logger2;
import ad.support.HashUtils;
import textcodec.StringDecoder;
import textcodec.StringDecoder2;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class DiskCache implements CacheStore {

    /**
     * Entries claimed through getTempPath and not yet settled by markCached, keyed by the unhashed
     * key; putIfAbsent on this map lets only one caller claim a key at a time.
     */
    public ConcurrentHashMap<String, RewardVideoLoader.Entry> entries
            = new ConcurrentHashMap<>();

    public RewardVideoLoader cache;

    /**
     * Returns null instead of throwing when the store cannot be opened, so callers must check the
     * result before use.
     */
    public static DiskCache open(String dir, long maxSize) {
        try {
            DiskCache diskCache = new DiskCache();
            diskCache.cache =RewardVideoLoader.open(
                    new File(dir),
                    1,
                    1,
                    maxSize);
            return diskCache;
        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder2.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 250), e);
        }

        return null;
    }

    @Override
    public String getCachePath(String key) {
        // Built from hashKey alone without touching the store, so it still returns a path when the
        // store is null.
        return hashKey(key) + StringDecoder2.decode(new byte[]{}, 169);
    }

    @Override
    public boolean markCached(String key, boolean success) {
        RewardVideoLoader.Entry entry = entries.get(key);
        // Removed before commit or abort, so a commit that throws still frees the key for a later
        // getTempPath.
        entries.remove(key);
        if (entry != null) {
            try {
                if (success) {
                    entry.commit();
                } else {
                    entry.abort();
                }
                if (cache == null) {
                    return false;
                }
                cache.flush();
                return true;
            } catch (Exception e) {
                Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 185), e);
                return false;
            }
        }

        // A key with no claimed entry counts as success.
        return true;
    }

    @Override
    public String getTempPath(String key) {
        try {
            if (cache == null) {
                return null;
            }

            RewardVideoLoader.Entry entry = cache.get(hashKey(key));
            // first win
            if (entry != null && entries.putIfAbsent(key, entry) == null) {
                return entry.getString(0);
            }
        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder2.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 103), e);
        }

        return null;
    }

    @Override
    public String getCachedPath(String key) {
        String path = null;
        try {
            if (cache == null) {
                return null;
            }

            RewardVideoLoader.Editor editor = cache.edit(hashKey(key));
            if (editor != null) {
                path = editor.getString(0);

                // The editor is closed and the store flushed right after reading, so the returned
                // path is not left held open by an editor.
                editor.close();
                cache.flush();
            }
        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 212), e);
        }

        return path;
    }

    public final String hashKey(String key) {
        return HashUtils.hashString(key);
    }
}
