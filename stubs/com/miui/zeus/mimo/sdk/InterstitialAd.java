// Stand-in for the bundled ad SDK's interstitial facade (com.miui.zeus.mimo.sdk.InterstitialAd): hands on to the tree's
// controller, adsdk.engine.internal.common.core.ad.interstitial.InterstitialAdController.
package com.miui.zeus.mimo.sdk;

public class InterstitialAd {
    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
    }
}
