// Stand-in for the bundled ad SDK's H5 template facade (com.miui.zeus.mimo.sdk.TemplateAd): hands on to the tree's
// template presenter, ad.sdk.core.base.internal.template.view.ActivityTracker.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.sdk.core.base.internal.template.view.ActivityTracker;

public class TemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String msg);
    }

    private final ActivityTracker presenter = new ActivityTracker();

    public void show(BaseAdInfo adInfo, ViewGroup container, TemplateAdInteractionListener listener) {
        presenter.render(adInfo, container, listener);
    }

    public void destroy() {
        presenter.destroy();
    }
}
