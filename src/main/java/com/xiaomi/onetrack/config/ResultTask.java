package com.xiaomi.onetrack.config;

import java.util.ArrayList;

/** Runs a delayed refresh that DelayedEventTask scheduled for a key with a newer remote version, then clears its mark. */
public class ResultTask implements Runnable {
    private final CloudConfig.ConfigHandler handler;
    private final String key;

    public ResultTask(CloudConfig.ConfigHandler handler, String key) {
        this.handler = handler;
        this.key = key;
    }

    @Override
    public void run() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add(key);
        CloudConfig.fetchConfigs(keys);
        CloudConfig.getEnabledMap().remove(key);
    }
}
