// Stand-in for the game-center SDK's web page view (vendor code absent): a WebView whose back key goes through the
// tree's BackKeyListener.
package com.xiaomi.gamecenter.sdk.web.webview;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.Deque;

public class SdkWebView extends FrameLayout {
    public final HistoryTracker historyTracker = new HistoryTracker();
    private final WebView webView;
    private final boolean backEnabled = true;

    public static class HistoryTracker {
        private final Deque<String> history = new ArrayDeque<>();

        public void push(String url) {
            history.push(url);
        }

        /** The page before the current one, or null. */
        public String gobackHistory() {
            if (history.size() < 2) {
                return null;
            }
            history.pop();
            return history.peek();
        }
    }

    public SdkWebView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.setOnKeyListener(new BackKeyListener(this));
        addView(webView);
    }

    public static boolean isBackEnabled(SdkWebView view) {
        return view.backEnabled;
    }

    public void loadUrl(String url) {
        historyTracker.push(url);
        webView.loadUrl(url);
    }

    public void loadHistoryUrl(String url) {
        webView.loadUrl(url);
    }

    /** The page asked to handle back itself: it is told through its script hook. */
    public void handleBackKey(String script) {
        webView.evaluateJavascript(script, null);
    }

    public WebView getWebView() {
        return webView;
    }
}
