package com.pelrirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import android.app.Activity;

import sdk.api.SdkFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ads.banner.core.base.Singleton;
import app.permission.PermissionHelper;
import app.sdk.lib.feature.config.ConfigManager;
import app.util.SpStore;

@RunWith(RobolectricTestRunner.class)
public class PelriRelActivityTest {
    private final List<String> answers = new ArrayList<>();

    private PelriRelActivity consentScreen(String storedAgreementConfig) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkFacade.getInstance().initContext(game);
        Singleton.InstanceRegistry.instances.remove(ConfigManager.class);
        SpStore.putString("StringDecoder2_245", storedAgreementConfig);
        SdkFacade.getInstance().openPrivacyPolicy();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(PelriRelActivity.class.getName(), started.getComponent().getClassName());
        // The screen's onCreate throws on the hidden link colours (tokens, not colours): its buttons are driven as built.
        PelriRelActivity screen = Robolectric.buildActivity(PelriRelActivity.class, started).get();
        PermissionHelper.getInstance(screen).callback = new PermissionHelper.Callback() {
            public void onGranted() { answers.add("granted"); }
            public void onDenied() { answers.add("denied"); }
        };
        return screen;
    }

    private View button(PelriRelActivity screen, int tag) {
        View v = new View(screen);
        v.setTag(tag);
        return v;
    }

    private boolean granted(Context c) {
        return c.getSharedPreferences("privacy_consent", Context.MODE_PRIVATE).getBoolean("granted", false);
    }

    @Test
    public void agreeRecordsConsent() {
        PelriRelActivity screen = consentScreen("");
        screen.onClick(button(screen, 2));
        assertTrue(granted(screen));
        assertEquals("[granted]", answers.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void declineWithAgreementCode4ClearsConsent() {
        // the stored agreement config (its hidden keys are the decoder tokens) says code 4: decline closes at once
        PelriRelActivity screen = consentScreen("{\"StringDecoder2_209\":\"4\",\"StringDecoder2_161\":\"4\"}");
        PermissionHelper.getInstance(screen).markGranted();
        screen.onClick(button(screen, 3));
        assertFalse(granted(screen));
        assertEquals("[denied]", answers.toString());
        assertTrue(screen.isFinishing());
    }
}
