// Stand-in for the game-center SDK's real-name answer (vendor code absent).
package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONObject;

public class MessageVerifyId {
    private final JSONObject json;

    public MessageVerifyId(JSONObject json) {
        this.json = json;
    }

    public int getRetCode() {
        return json.optInt("retCode");
    }

    public boolean isVerified() {
        return json.optBoolean("verified");
    }

    public String getVerifyToken() {
        return json.optString("verifyToken");
    }
}
