package ad.config;

import android.app.Application;

import app.util.LogUtils;

/**
 * The ad SDK's config holder: keeps the application it was started with.
 */
public class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();
    public Application application;

    public static ConfigManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        LogUtils.logInfo("ConfigManager", "init");
    }
}
