package com.braratra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jh.wddwwg.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("http://127.0.0.1:9/notice.html", shadowOf((WebView) page.findViewById(R.id.obl)).getLastLoadedUrl());
    }
}
