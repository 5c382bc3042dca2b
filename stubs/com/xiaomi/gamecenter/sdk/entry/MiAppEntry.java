// Stand-in for the game-center SDK's app entry passed to requests and notice pages (vendor code absent).
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

public class MiAppEntry implements Serializable {
    private final String appId;

    public MiAppEntry(MiAppInfo info) {
        this.appId = info.getAppId();
    }

    public String getAppId() {
        return appId;
    }
}
