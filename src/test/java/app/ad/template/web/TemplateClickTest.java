package app.ad.template.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.base.internal.template.view.ActivityTracker;
import adkit.mobile.runtime.common.impl.ad.web.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class TemplateClickTest {
    private final List<String> seen = new ArrayList<>();

    @Test
    public void aClickInTheH5TemplateOpensTheAdsLandingPage() throws Exception {
        Activity activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        BaseAdInfo ad = GsonHolder.b().fromJson("{id:21,h5Template:'<html></html>',"
                + "landingPageUrl:'https://127.0.0.1/landing'}", BaseAdInfo.class);
        new ActivityTracker().render(ad, container, new TemplateAd.TemplateAdInteractionListener() {
            public void onAdShow() { seen.add("show"); }
            public void onAdClick() { seen.add("click"); }
            public void onAdDismissed() { seen.add("dismiss"); }
            public void onAdRenderFailed(int code, String msg) { seen.add("fail"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        WebContentView view = (WebContentView) container.getChildAt(0);

        // the page's script calls the bridge the view registered
        JsBridge bridge = (JsBridge) shadowOf(view.webView).getJavascriptInterface("StringDecoder2_251");
        bridge.onAreaClick("TYPE_BUTTON");
        Intent started = null;
        for (int i = 0; i < 40 && started == null; i++) {
            Thread.sleep(25);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && !started.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
                started = null; // a page the launcher's own start opens
            }
        }

        assertEquals("[show, click]", seen.toString());
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("https://127.0.0.1/landing", shadowOf(page.webView).getLastLoadedUrl());
    }
}
