package app.cache.disk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void aResourceTheCacheHasNoPlaceForFailsAndCanBeAskedForAgain() {
        CacheManager manager = new CacheManager(new DiskCache(), new FileDownloader(RuntimeEnvironment.getApplication()));
        final List<String> failed = new ArrayList<>();
        manager.addListener(new CacheManager.CacheListener() {
            @Override
            public void onCacheReady(String url) {
            }

            @Override
            public void onCacheFailed(String url) {
                failed.add(url);
            }
        });
        manager.requestCacheDefault("http://127.0.0.1:9/a.png", false);
        manager.requestCacheDefault("http://127.0.0.1:9/a.png", false);
        assertEquals(2, failed.size());
    }
}
