// Stand-in for the Xiaomi ad-mediation SDK's template-ad loader (absent vendor code): loads placeholders, no network.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlaceholderAd;

import java.util.ArrayList;
import java.util.List;

public class MMAdTemplate {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    private final Context context;
    private final String unitId;

    public MMAdTemplate(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        PlaceholderAd.MAIN.post(() -> {
            if (config.getContainer() == null) {
                listener.onTemplateAdLoadError(new MMAdError(-3, "no template container"));
                return;
            }
            List<MMTemplateAd> ads = new ArrayList<>();
            for (int i = 0; i < config.adCount; i++) {
                ads.add(new MMTemplateAd(context, unitId, config.getContainer()));
            }
            listener.onTemplateAdLoaded(ads);
        });
    }
}
