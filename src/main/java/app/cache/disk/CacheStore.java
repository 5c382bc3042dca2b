/*
 * Path lookup and cached-flag storage, keyed by URI, used by the cache manager.
 */
package app.cache.disk;

public interface CacheStore {

    String getTempPath(String uri);

    String getCachePath(String uri);

    String getCachedPath(String uri);

    boolean markCached(String uri, boolean cached);
}
