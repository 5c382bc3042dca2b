// Stand-in for the ad SDK's reward-video template kinds (com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType): the kind
// named by the ad's template type; the app-screenshot templates also show the app's icon.
package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplateType {
    TEMPLATE_DEFAULT(false), TEMPLATE_6(true), TEMPLATE_6_HORIZONTAL(true);

    private final boolean needIcon;

    RewardTemplateType(boolean needIcon) {
        this.needIcon = needIcon;
    }

    public static RewardTemplateType typeOf(BaseAdInfo adInfo) {
        for (RewardTemplateType type : values()) {
            if (type.name().equals(adInfo.getTemplateType())) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needIcon;
    }
}
