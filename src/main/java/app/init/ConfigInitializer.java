/*
 * Startup component that hands the application to the configuration manager singleton; the
 * registry runs it on the main thread.
 */
package app.init;

import android.app.Application;

import ad.config.ConfigManager;

public class ConfigInitializer implements Initializer{


    @Override
    public boolean isMainThread() {
        return true;
    }

    @Override
    public void init(Application application) {
        ConfigManager.getInstance().init(application);
    }
}
