// Stand-in for the Xiaomi ad-mediation SDK's full-screen interstitial loader (absent vendor code): loads a placeholder, no network.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Application;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMAdFullScreenInterstitial {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }

    private final String unitId;

    public MMAdFullScreenInterstitial(Application application, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        PlaceholderAd.MAIN.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.onFullScreenInterstitialAdLoadError(new MMAdError(-1, "no unit id"));
            } else {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(unitId));
            }
        });
    }
}
