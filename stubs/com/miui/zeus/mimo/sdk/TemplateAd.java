// Stand-in for the bundled ad SDK's H5 template facade (com.miui.zeus.mimo.sdk.TemplateAd): hands on to the tree's
// template presenter, ad.sdk.core.base.internal.template.view.ActivityTracker.
package com.miui.zeus.mimo.sdk;

public class TemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String msg);
    }
}
