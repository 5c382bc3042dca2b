// Stand-in for the Tencent ad SDK's manager (com.qq.e.comm.plugin.manager.SdkManager): the context and the config
// (with its identifier) that its init was given; nothing in the tree inits it.
package com.qq.e.comm.plugin.manager;

import android.content.Context;

public class SdkManager {
    public static final SdkManager INSTANCE = new SdkManager();
    public Context context;
    public final Config config = new Config();

    public static class Config {
        public String identifier;

        public String getIdentifier() {
            return identifier;
        }
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public Config getConfig() {
        return config;
    }
}
