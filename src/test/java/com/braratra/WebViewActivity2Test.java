package com.braratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jh.wddwwg.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.Map;

import sdk.api.SdkFacade;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivity2Test {
    @Test
    public void innerUrlOpensTheWebScreenOnThatPage() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkFacade.getInstance().initContext(game);
        SdkFacade.getInstance().openInnerUrl("http://127.0.0.1:9/notice.html");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), started.getComponent().getClassName());
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, started).setup().get();
        WebView web = page.findViewById(R.id.obl);
        assertEquals("http://127.0.0.1:9/notice.html", shadowOf(web).getLastLoadedUrl());
        // an https page may not pull in plain-http scripts that reach the page's bridge
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void onlyTheMainFrameFailingShowsTheErrorPage() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkFacade.getInstance().initContext(game);
        SdkFacade.getInstance().openInnerUrl("http://127.0.0.1:9/notice.html");
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, shadowOf(game).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.obl);
        View errorLayout = page.findViewById(R.id.shu);

        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), null);
        assertEquals(View.GONE, errorLayout.getVisibility());
        assertEquals("http://127.0.0.1:9/notice.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), null);
        assertEquals(View.VISIBLE, errorLayout.getVisibility());
    }

    @Test
    public void aDownloadAskedAgainAfterTheBackKeyIsAskedAgain() {
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class).setup().get();
        WebView web = page.findViewById(R.id.obl);
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:9/game.apk", "", "", "", 9);
        Dialog first = ShadowAlertDialog.getLatestDialog();
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:9/game.apk", "", "", "", 9);
        assertNotSame(first, ShadowAlertDialog.getLatestDialog());
    }

    private static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://127.0.0.1:9/favicon.ico"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
