// Stand-in for the ad SDK's click behaviours (absent vendor enum): what a click on an area does, as the ad's
// response data sets it per area (BaseAdInfo.clickAreaEvents: area tag -> kind name); DEFAULT where it sets none.
package com.miui.zeus.mimo.sdk.click;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum ClickEventType {
    DEFAULT, CLICK_DISABLE, CLICK_AUTO_DOWNLOAD, CLICK_NO_AUTO_DOWNLOAD;

    public static ClickEventType typeOf(ClickAreaType area, BaseAdInfo adInfo) {
        String name = adInfo.clickAreaEvents == null ? null : adInfo.clickAreaEvents.get(area.getTag());
        for (ClickEventType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return DEFAULT;
    }
}
