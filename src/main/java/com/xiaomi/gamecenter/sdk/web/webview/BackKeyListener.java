/*
 * Handles the back key for an SdkWebView. When back navigation is disabled, it hands the press to
 * the view's own back handling. Otherwise it steps back through the tracked history, then through
 * the inner WebView's history. A true return consumes the press, and false lets it reach other
 * handlers.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import protect.strings.runtime.codec.impl.SecondaryStringDecoder;
import protect.strings.runtime.codec.impl.StringDecoder;

public class BackKeyListener implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on each press, so the view's back setting and history are checked live rather than
     * captured at construction.
     */
    public final SdkWebView webView;

    public BackKeyListener(final SdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Lets an installed patch take over this method.
        PatchProxyResult proxy = PatchProxy.a(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, 2019, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.a) {
            return ((Boolean) proxy.b).booleanValue();
        }
        // Action 0 is ACTION_DOWN and key code 4 is KEYCODE_BACK, so key-up events and other keys
        // fall through to false.
        if (event.getAction() == 0 && keyCode == 4) {
            if (!SdkWebView.isBackEnabled(this.webView)) {
                Logger.e(SecondaryStringDecoder.decode(new byte[0], 166));
                this.webView.handleBackKey(StringDecoder.decode(new byte[0], 205));
                return true;
            }
            Logger.e(StringDecoder.decode(new byte[0], 82), StringDecoder.decode(new byte[0], 88));
            Logger.e(SecondaryStringDecoder.decode(new byte[0], 150));
            // The tracked history takes priority over WebView.canGoBack. An empty or null result
            // drops to the WebView's own back stack, and if that is empty too the press is not
            // consumed.
            String gobackHistory = this.webView.historyTracker.gobackHistory();
            Logger.e(SecondaryStringDecoder.decode(new byte[0], 116) + gobackHistory);
            if (!TextUtils.isEmpty(gobackHistory)) {
                this.webView.loadHistoryUrl(gobackHistory);
                return true;
            } else if (this.webView.getWebView().canGoBack()) {
                this.webView.getWebView().goBack();
                return true;
            }
        }
        return false;
    }
}
