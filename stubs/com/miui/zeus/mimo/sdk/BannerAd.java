// Stand-in for the bundled ad SDK's banner facade (com.miui.zeus.mimo.sdk.BannerAd): hands on to the tree's manager,
// ads.banner.mimo.BannerAdManager.
package com.miui.zeus.mimo.sdk;

public class BannerAd {
    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }
}
