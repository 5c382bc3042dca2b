package app.sdk.client.base.util;

import android.content.Context;

// The game's shipped config (an XML of key/value entries, read by app.notice.ConfigLoader: a file the
// game saved in its files folder first, else the asset), looked up by key.
public class ConfigLoader {
    public static final String FILE = "sdk_config.xml";
    private static ConfigLoader instance;
    public final app.notice.ConfigLoader loader = new app.notice.ConfigLoader();

    public static synchronized ConfigLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigLoader();
            instance.loader.load(context, FILE);
        }
        return instance;
    }

    public String resolve(String key) {
        return findSectionValue(key, "");
    }

    public String findSectionValue(String key, String defaultValue) {
        String value = loader.values.get(key);
        return value != null ? value : defaultValue;
    }

    // the entry's value, else the given flag
    public String findOverride(String key, boolean flag) {
        return findSectionValue(key, String.valueOf(flag));
    }
}
