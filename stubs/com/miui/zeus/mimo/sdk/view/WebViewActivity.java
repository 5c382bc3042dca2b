// Stand-in for the ad SDK's landing-page activity (com.miui.zeus.mimo.sdk.view.WebViewActivity): shows, in a WebView,
// the landing page of the ad whose id the click handler put in the intent (its one long extra) and recorded in its store.
package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.os.Bundle;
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
