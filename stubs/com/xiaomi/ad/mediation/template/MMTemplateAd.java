// Stand-in for the Xiaomi ad-mediation SDK's template ad (absent vendor code): a placeholder in the template container.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlaceholderAd;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onError(MMAdError error);
    }

    private final Context context;
    private final String unitId;
    private final ViewGroup container;
    private PlaceholderAd placeholder;

    MMTemplateAd(Context context, String unitId, ViewGroup container) {
        this.context = context;
        this.unitId = unitId;
        this.container = container;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        placeholder = new PlaceholderAd(context, "Template " + unitId, Color.rgb(180, 30, 60),
                v -> listener.onAdClicked(), v -> {
                    placeholder.remove();
                    listener.onAdDismissed();
                });
        listener.onAdLoaded();
        if (placeholder.show(container, null)) {
            listener.onAdShow();
        } else {
            listener.onAdRenderFailed();
        }
    }

    public void destroy() {
        if (placeholder != null) {
            placeholder.remove();
        }
    }
}
