// Stand-in for the game-center SDK's real-name request (vendor code absent): asks the game-center stand-in.
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.service.GameCenterService;

public class MessageRequestNewVerifyId {
    private final long uid;

    public MessageRequestNewVerifyId(Context context, String serviceToken, String appId, long uid, String session, int accountType) {
        this.uid = uid;
    }

    public String request() {
        return GameCenterService.get().verifyId(uid).toString();
    }
}
