// Stand-in for the game-center SDK's init request (vendor code absent): asks the game-center stand-in.
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.service.GameCenterService;

import org.json.JSONObject;

public class ReqSdkInit {
    private final MiAppEntry entry;

    public ReqSdkInit(Context context, MiAppEntry entry) {
        this.entry = entry;
    }

    public JSONObject request() throws Exception {
        return GameCenterService.get().sdkInit(entry.getAppId());
    }
}
