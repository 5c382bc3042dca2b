// Stand-in for the ad SDK's banner template kinds (com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType): the kind named
// by the ad's template type, its layout (looked up by name) and how it draws the app's five facts.
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.support.ResourceIds;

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

    public int getLayoutId(boolean withAppElements) {
        return ResourceIds.getLayoutId("mimo_banner_" + name().toLowerCase() + (withAppElements ? "_elements" : ""));
    }

    public int getFiveElementsTextColor() {
        return this == TEMPLATE_2 ? Color.WHITE : Color.GRAY;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return this == TEMPLATE_2;
    }
}
