// Stand-in for the bundled ad SDK's splash facade (com.miui.zeus.mimo.sdk.SplashAd): hands on to the tree's controller,
// ad.splash.controller.SplashAdController.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import ad.splash.controller.SplashAdController;

public class SplashAd {
    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed();
    }

    private final SplashAdController controller = new SplashAdController();

    public void loadAndShow(ViewGroup container, String upId, SplashAdListener listener) {
        controller.loadSplashAd(container, upId, listener);
    }

    public void destroy() {
        controller.destroy();
    }
}
