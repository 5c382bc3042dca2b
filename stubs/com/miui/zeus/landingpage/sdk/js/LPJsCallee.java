// Stand-in for the landing-page SDK's JavaScript callee (absent vendor class): keeps its page; a download start is only logged.
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.WebView;

import ad.support.Logger2;

public class LPJsCallee {
    public Context context;
    public WebView webView;

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void downloadStart(String token) {
        Logger2.info("LPJsCallee", "downloadStart " + token);
    }
}
