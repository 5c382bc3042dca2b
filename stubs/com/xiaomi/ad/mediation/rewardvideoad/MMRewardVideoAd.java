// Stand-in for the Xiaomi ad-mediation SDK's reward video (absent vendor code): a placeholder "video" over the
// activity that plays for VIDEO_MILLIS, then completes, rewards and closes; closing it earlier skips it.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMRewardVideoAd {
    public static final long VIDEO_MILLIS = 3000;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);
    }

    private final String unitId;
    private RewardVideoAdInteractionListener listener;
    private PlaceholderAd placeholder;
    private final Runnable complete = this::complete;

    MMRewardVideoAd(String unitId) {
        this.unitId = unitId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        placeholder = new PlaceholderAd(activity, "Reward video " + unitId, Color.rgb(0, 120, 200),
                v -> listener.onAdClicked(this), v -> skip());
        if (!placeholder.show(null, activity)) {
            listener.onAdError(this, new MMAdError(-2, "no activity"));
            return;
        }
        listener.onAdShown(this);
        PlaceholderAd.MAIN.postDelayed(complete, VIDEO_MILLIS);
    }

    private void complete() {
        listener.onAdVideoComplete(this);
        listener.onAdReward(this, new MMAdReward());
        close();
    }

    private void skip() {
        PlaceholderAd.MAIN.removeCallbacks(complete);
        listener.onAdVideoSkipped(this);
        close();
    }

    private void close() {
        placeholder.remove();
        listener.onAdClosed(this);
    }

    public void destroy() {
        PlaceholderAd.MAIN.removeCallbacks(complete);
        if (placeholder != null) {
            placeholder.remove();
        }
    }
}
