// Stand-in for the Xiaomi ad-mediation SDK's splash (absent vendor code): a placeholder in the splash container that
// dismisses itself after SPLASH_MILLIS; the close mark skips it.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMAdSplash {
    public static final long SPLASH_MILLIS = 3000;

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);

        void onAdSkip();
    }

    private final Activity activity;
    private final String unitId;

    public MMAdSplash(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        PlaceholderAd.MAIN.post(() -> {
            PlaceholderAd[] ad = new PlaceholderAd[1];
            Runnable dismiss = () -> {
                ad[0].remove();
                listener.onAdDismissed();
            };
            ad[0] = new PlaceholderAd(activity, "Splash " + unitId, Color.rgb(120, 0, 160),
                    v -> listener.onAdClicked(), v -> {
                        PlaceholderAd.MAIN.removeCallbacks(dismiss);
                        ad[0].remove();
                        listener.onAdSkip();
                    });
            if (!ad[0].show(config.getContainer(), null)) {
                listener.onError(new MMAdError(-3, "no splash container"));
                return;
            }
            listener.onAdShow();
            PlaceholderAd.MAIN.postDelayed(dismiss, SPLASH_MILLIS);
        });
    }
}
