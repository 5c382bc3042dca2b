package com.config;

import app.util.SpStore;

// The remote key/value config: the values a config fetch stored in the SDK store ("" until one did).
public class RemoteConfig {
    public static String getConfigValue(String key) {
        return SpStore.getString(key, "");
    }

    public static String getValue(String key) {
        return getConfigValue(key);
    }

    public static String decodeValue(String key) {
        return getConfigValue(key);
    }

    public static String fetchConfig(String key) {
        return getConfigValue(key);
    }
}
