// Stand-in for the bundled ad SDK's reward-video facade (com.miui.zeus.mimo.sdk.RewardVideoAd): hands on to the tree's
// loader, ads.sdk.core.lib.base.reward.video.RewardVideoLoader.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import ads.sdk.core.lib.base.reward.video.RewardVideoLoader;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
    }

    private final RewardVideoLoader loader = new RewardVideoLoader();

    public void loadAd(String upId, RewardVideoLoadListener listener) {
        loader.loadAd(upId, listener);
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        loader.show(activity, listener);
    }

    public void destroy() {
        loader.release();
    }
}
