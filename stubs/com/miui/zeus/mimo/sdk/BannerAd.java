// Stand-in for the bundled ad SDK's banner facade (com.miui.zeus.mimo.sdk.BannerAd): hands on to the tree's manager,
// ads.banner.mimo.BannerAdManager.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import ads.banner.mimo.BannerAdManager;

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

    private final BannerAdManager manager = new BannerAdManager();

    public void loadAd(String upId, BannerLoadListener listener) {
        manager.loadBanner(upId, listener);
    }

    public void showAd(Activity activity, ViewGroup container, float ratio, BannerInteractionListener listener) {
        manager.show(activity, container, ratio, listener);
    }

    public void destroy() {
        manager.destroy();
    }
}
