// Stand-in for the Xiaomi ad-mediation SDK's full-screen interstitial (absent vendor code): a placeholder over the
// activity until the player closes it.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.graphics.Color;

import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }

    private final String unitId;
    private FullScreenInterstitialAdInteractionListener listener;
    private PlaceholderAd placeholder;

    MMFullScreenInterstitialAd(String unitId) {
        this.unitId = unitId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        placeholder = new PlaceholderAd(activity, "Interstitial " + unitId, Color.rgb(200, 90, 0),
                v -> listener.onAdClicked(this), v -> {
                    placeholder.remove();
                    listener.onAdClosed(this);
                });
        if (placeholder.show(null, activity)) {
            listener.onAdShown(this);
        } else {
            listener.onAdRenderFail(this, -2, "no activity");
        }
    }

    public void onDestroy() {
        if (placeholder != null) {
            placeholder.remove();
        }
    }
}
