// Stand-in for the game-center SDK's reward-query listener (vendor code absent).
package com.xiaomi.gamecenter.sdk;

public interface RewardListener {
    void onSuccess(String rewardPkg, String rewardName, boolean isDownload);

    void onError(int code);
}
