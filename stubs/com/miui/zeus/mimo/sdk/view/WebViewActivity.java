// Stand-in for the ad SDK's web page activity (com.miui.zeus.mimo.sdk.view.WebViewActivity): shows, in a WebView, the
// page given in the intent (a web address among its String extras), else the landing page of the ad whose id is its
// long extra (the click handler recorded the ad in its store).
package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.engine.internal.components.store.ActivityUtils;

public class WebViewActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String && URLUtil.isNetworkUrl(extras.getString(key))) {
                    webView.loadUrl(extras.getString(key));
                    return;
                }
            }
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                BaseAdInfo adInfo = value instanceof Long ? ActivityUtils.get((Long) value) : null;
                if (adInfo != null) {
                    webView.loadUrl(adInfo.getLandingPageUrl());
                    break;
                }
            }
        }
    }
}
