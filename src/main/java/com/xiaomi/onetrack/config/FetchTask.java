package com.xiaomi.onetrack.config;

/** Fetches one key's cloud config in the background. */
public class FetchTask implements Runnable {
    private final String key;

    public FetchTask(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        CloudConfig.fetchConfig(key);
    }
}
