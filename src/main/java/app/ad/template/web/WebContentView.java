/*
 * A frame layout holding one full-size WebView that renders HTML markup with JavaScript enabled
 * and calls the ad listener back through a JsBridge. The constructor builds the WebView from the
 * application context. loadHtml registers the bridge and loads the markup, and detaching from the
 * window stops and destroys the WebView and drops the reference. Set the listener before loadHtml,
 * because the bridge takes it at registration time.
 */
package app.ad.template.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import textkit.codec.bytes.text.decoder.ByteStringDecoder;
import textkit.codec.bytes.text.decoder.StringDecoder2;

import adkit.mobile.runtime.common.impl.ad.web.JsBridge;
import ad.sdk.core.base.internal.template.view.ActivityTracker;

public class WebContentView extends EventRecordFrameLayout {
    public ActivityTracker.TemplateAdCallback adListener;
    public WebView webView;

    /**
     * A plain WebViewClient makes the WebView load navigations itself instead of handing them to
     * another app.
     */
    public WebViewClient webViewClient = new WebViewClient() {
    };

    public WebContentView(Context context) {
        super(context);
        setupWebView(context);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public final void setupWebView(Context context) {
        this.webView = new WebView(context.getApplicationContext());
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSavePassword(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        // File access is off and passwords are not saved, so loaded markup cannot read local
        // files.
        this.webView.getSettings().setAllowFileAccess(false);
        // Color 0 is fully transparent, so whatever is behind this layout shows through the page.
        this.webView.setBackgroundColor(0);
        addView(this.webView, new FrameLayout.LayoutParams(-1, -1));
    }

    public void loadHtml(String str) {
        // Null or empty markup leaves the WebView untouched and registers no bridge.
        if (!TextUtils.isEmpty(str)) {
            // Remove these JavaScript interfaces before registering the bridge
            this.webView.removeJavascriptInterface(ByteStringDecoder.decode(new byte[0], 37));
            this.webView.removeJavascriptInterface(StringDecoder2.decode(new byte[0], 107));
            this.webView.removeJavascriptInterface(ByteStringDecoder.decode(new byte[0], 4));
            // The bridge receives the listener value held at this moment; setting a new listener
            // afterwards does not reach a bridge already registered.
            this.webView.addJavascriptInterface(new JsBridge(this.adListener), StringDecoder2.decode(new byte[0], 251));
            // A null base URL and a null history URL are passed along with the markup.
            this.webView.loadDataWithBaseURL(null, str, StringDecoder2.decode(new byte[0], 238), StringDecoder2.decode(new byte[0], 35), null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaches the WebView from this layout before it is destroyed.
        removeAllViews();
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.stopLoading();
            this.webView.pauseTimers();
            this.webView.clearHistory();
            this.webView.removeAllViews();
            this.webView.destroy();
            // From here on webView is null, so loadHtml must not be called after detachment.
            this.webView = null;
        }
    }

    /**
     * Call this before loadHtml, since the bridge copies the listener when it is registered.
     */
    public void setTemplateUIControllerAdListener(ActivityTracker.TemplateAdCallback templateAdCallback) {
        this.adListener = templateAdCallback;
    }
}
