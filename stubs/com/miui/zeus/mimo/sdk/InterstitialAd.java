// Stand-in for the bundled ad SDK's interstitial facade (com.miui.zeus.mimo.sdk.InterstitialAd): hands on to the tree's
// controller, adsdk.engine.internal.common.core.ad.interstitial.InterstitialAdController.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import adsdk.engine.internal.common.core.ad.interstitial.InterstitialAdController;

public class InterstitialAd {
    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
    }

    private final InterstitialAdController controller = new InterstitialAdController();

    public void loadAd(String upId, InterstitialAdLoadListener listener) {
        controller.loadAd(upId, listener);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        controller.showAd(activity, listener);
    }

    public void destroy() {
        controller.release();
    }
}
