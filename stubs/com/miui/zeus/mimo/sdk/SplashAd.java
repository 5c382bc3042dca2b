// Stand-in for the bundled ad SDK's splash facade (com.miui.zeus.mimo.sdk.SplashAd): hands on to the tree's controller,
// ad.splash.controller.SplashAdController.
package com.miui.zeus.mimo.sdk;

public class SplashAd {
    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed();
    }
}
