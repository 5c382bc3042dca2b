// Stand-in for the Xiaomi ad-mediation SDK's reward-video loader (absent vendor code): loads a placeholder video, no network.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final String unitId;

    public MMAdRewardVideo(Application application, String unitId) {
        this.unitId = unitId;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        PlaceholderAd.MAIN.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.onRewardVideoAdLoadError(new MMAdError(-1, "no unit id"));
            } else {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(unitId));
            }
        });
    }
}
