// Stand-in for the game-center SDK's init-answer handler (vendor code absent): logs the answer it applies.
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import org.json.JSONObject;

public class AsyncInitUtils {
    public static void handleInitResponse(JSONObject json, MiAppInfo appInfo) {
        Logger.d("AsyncInit", appInfo.getAppId() + " " + json);
    }
}
