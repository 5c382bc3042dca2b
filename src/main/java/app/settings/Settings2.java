package app.settings;

import app.ads.banner.core.base.Singleton;
import app.sdk.client.base.util.ConfigLoader;
import app.event.config.SdkCore;

public class Settings2 extends Singleton {
    public ConfigLoader store;

    public static Settings2 shared() {
        return (Settings2) Settings2.getInstance(Settings2.class);
    }

    public Settings2() {
        super();
        store = null;

        store = ConfigLoader.getInstance(SdkCore.getInstance().getDisplayContext());
    }


    public String getFlag(String key, boolean flag) {
        if (store == null)
            return "";

        return store.findOverride(key, flag);

    }

    public String getString(String section, String defaultValue) {
        if (store == null)
            return "";

        return store.findSectionValue(section, defaultValue);

    }

    public String getValue(String section) {
        if (store == null)
            return "";

        return store.resolve(section);

    }
}
