// Stand-in for the game-center SDK's request factory (vendor code absent): asks the game-center stand-in.
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.service.GameCenterService;

public class MessageFactory {
    public static String queryRewardInfo(Context context, String appId, String rewardAppId, int versionCode, String versionName) {
        return GameCenterService.get().rewardInfo(appId, rewardAppId, versionCode);
    }
}
