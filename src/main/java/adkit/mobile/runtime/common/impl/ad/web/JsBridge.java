package adkit.mobile.runtime.common.impl.ad.web;

import android.webkit.JavascriptInterface;

import ad.sdk.core.base.internal.template.view.ActivityTracker;

/*
 * What the H5 template's script calls: each call goes to the template ad's callback.
 */
public class JsBridge {
    public final ActivityTracker.TemplateAdCallback callback;

    public JsBridge(ActivityTracker.TemplateAdCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onDismiss() {
        if (callback != null) callback.onDismiss();
    }

    @JavascriptInterface
    public void onAreaClick(String type) {
        if (callback != null) callback.onAreaClick(type);
    }

    @JavascriptInterface
    public void onPrivacyClick() {
        if (callback != null) callback.onPrivacyClick();
    }

    @JavascriptInterface
    public void onPermissionClick() {
        if (callback != null) callback.onPermissionClick();
    }
}
