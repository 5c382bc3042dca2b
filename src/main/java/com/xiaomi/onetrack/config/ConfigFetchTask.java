package com.xiaomi.onetrack.config;

/** Refreshes the SDK-wide remote config when it is due. */
public class ConfigFetchTask implements Runnable {

    @Override
    public void run() {
        RemoteConfigManager.refreshIfDue();
    }
}
