package com.browser;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.launch.LaunchInfo;
import app.protect.text.codec.decoder.StringDecoder;

// The web page Activity of AppLauncher.launch: shows the LaunchInfo's page, titled with its extra.
public class BrowserActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchInfo li = getIntent().getParcelableExtra(StringDecoder.decode(new byte[]{}, 39));
        if (li == null || li.target == null) {
            finish();
            return;
        }
        if (li.extra != null) {
            setTitle(li.extra);
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(li.target);
    }
}
