// Stand-in for the ad SDK's clickable-area kinds (absent vendor enum): the tag a view carries is the kind's name.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_PICTURE, TYPE_VIDEO, TYPE_SUMMARY, TYPE_BUTTON, TYPE_BRAND, TYPE_ICON, TYPE_ADMARK, TYPE_FORWARD,
    TYPE_COUNTDOWN, TYPE_OTHER;

    public String getTag() {
        return name();
    }

    public String getDescribe() {
        return name();
    }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.getTag().equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
