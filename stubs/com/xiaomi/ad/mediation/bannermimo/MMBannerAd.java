// Stand-in for the Xiaomi ad-mediation SDK's banner (absent vendor code): a placeholder strip in the banner container.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);

        void onAdShow();
    }

    private final Activity activity;
    private final String unitId;
    private final ViewGroup container;

    MMBannerAd(Activity activity, String unitId, ViewGroup container) {
        this.activity = activity;
        this.unitId = unitId;
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        PlaceholderAd[] ad = new PlaceholderAd[1];
        ad[0] = new PlaceholderAd(activity, "Banner " + unitId, Color.rgb(0, 150, 80),
                v -> listener.onAdClicked(), v -> {
                    ad[0].remove();
                    listener.onAdDismissed();
                });
        if (ad[0].show(container, null)) {
            listener.onAdShow();
        } else {
            listener.onAdRenderFail(-3, "no banner container");
        }
    }
}
