package com.xiaomi.onetrack.util;

import com.xiaomi.onetrack.config.RemoteConfigManager;

import org.json.JSONObject;

/** The SDK's server addresses, as the remote config's cloud-control part sets them. */
public class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();
    private volatile JSONObject config = new JSONObject();

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public void applyJson(JSONObject json) {
        config = json;
    }

    public String getConfigUrl() {
        return config.optString("config_url");
    }

    public String getServerUrl() {
        return config.optString("server_url", RemoteConfigManager.configUrl);
    }

    public String getConfigHost() {
        return config.optString("config_host");
    }

    /** The upload address for the current region. */
    public String getRegion() {
        return config.optString("upload_url");
    }
}
