/*
 * Initializes the shared disk cache manager with the application; the registry runs it on the main
 * thread at startup.
 */
package app.init;

import android.app.Application;

import app.cache.disk.SharedCacheManager;

public final class PlatformInitializer implements Initializer {

    @Override
    public boolean isMainThread()
    {
        return true;
    }

    @Override
    public void init(Application application)
    {
        // 初始化缓存管理器
        SharedCacheManager.init(application);
    }

}
