// Stand-in for the ad SDK's install-activation popup styles (com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType): style A is the tree's
// ad.popup.view.DialogPopup, style B its ad.popup.view.ViewPopup (looked up by name: they join the build with the ad SDK's views).
package com.miui.zeus.mimo.sdk.activate;

import ad.popup.view.PopupView;

public enum ActivatePopupStyleType {
    POPUP_A("ad.popup.view.DialogPopup"),
    POPUP_B("ad.popup.view.ViewPopup");

    public final String viewClass;

    ActivatePopupStyleType(String viewClass) {
        this.viewClass = viewClass;
    }

    public static ActivatePopupStyleType typeOf(String style) {
        return POPUP_B.name().equalsIgnoreCase(style) ? POPUP_B : POPUP_A;
    }

    public PopupView create() {
        try {
            return (PopupView) Class.forName(viewClass).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(viewClass, e);
        }
    }
}
