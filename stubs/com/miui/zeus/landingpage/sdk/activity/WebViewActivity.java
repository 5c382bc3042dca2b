// Stand-in for the landing-page SDK's web page activity (com.miui.zeus.landingpage.sdk.activity.WebViewActivity): shows the
// page whose address app.core2.ActivityTracker.openLink put in the intent (its one String extra) in a WebView.
package com.miui.zeus.landingpage.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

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
                if (value instanceof String) {
                    webView.loadUrl((String) value);
                    break;
                }
            }
        }
    }
}
