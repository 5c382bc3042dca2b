package com.solrenix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import android.app.Activity;

import sdk.api.SdkFacade;
import com.jh.wddwwg.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ads.banner.core.base.Singleton;
import app.sdk.lib.feature.config.ConfigManager;
import app.util.PrefsStore;
import app.util.SpStore;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void activityNoticeShowsTheAgreementNotice() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkFacade.getInstance().initContext(game);
        PrefsStore.init(game); // at start PaySdkManager.init does this; the banner writes its shown-flag there
        // the stored agreement config: its hidden keys are the decoder tokens
        Singleton.InstanceRegistry.instances.remove(ConfigManager.class);
        SpStore.putString("StringDecoder2_245", "{\"StringDecoder2_154\":1,\"StringDecoder_218\":\"Servers rest at 3:00\"}");
        SdkFacade.getInstance().openActivityNotice();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(game).getNextStartedActivity();
        SplashActivity banner = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        assertEquals("Servers rest at 3:00", ((TextView) banner.findViewById(R.id.g3e)).getText().toString());
    }
}
