// Stand-in for the ad SDK's banner template kinds (com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType): the kind named
// by the ad's template type, with its layout (one plain banner layout here) and the style of its app-facts row.
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;

import com.jh.wddwwg.mi.R;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum BannerAdTemplateType {
    TEMPLATE_1, TEMPLATE_2;

    public static BannerAdTemplateType typeOf(BaseAdInfo adInfo) {
        for (BannerAdTemplateType type : values()) {
            if (type.name().equals(adInfo.getTemplateType())) {
                return type;
            }
        }
        return TEMPLATE_1;
    }

    public int getLayoutId(boolean useAppElements) {
        return R.layout.mimo_banner;
    }

    public int getFiveElementsTextColor() {
        return Color.GRAY;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return false;
    }
}
