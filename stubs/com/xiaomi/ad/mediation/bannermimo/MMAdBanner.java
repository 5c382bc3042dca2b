// Stand-in for the Xiaomi ad-mediation SDK's banner loader (absent vendor code): loads one placeholder banner, no network.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlaceholderAd;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    private final Activity activity;
    private final String unitId;

    public MMAdBanner(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        PlaceholderAd.MAIN.post(() -> {
            if (config.getContainer() == null) {
                listener.onBannerAdLoadError(new MMAdError(-3, "no banner container"));
            } else {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(activity, unitId, config.getContainer())));
            }
        });
    }
}
