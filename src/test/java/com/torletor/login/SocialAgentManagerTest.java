package com.torletor.login;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.config.SdkCore;
import sdk.api.SdkFacade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocialAgentManagerTest {

    @Test
    public void customerServiceDeliversItsResult() throws Exception {
        SdkCore.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkFacade.getInstance().initContext(activity);
        // the agents listed in the asset config: WeChat (type 1) only
        assertTrue(SdkFacade.getInstance().isSupportSocialAgent(1));
        assertFalse(SdkFacade.getInstance().isSupportSocialAgent(2));

        final String[] answer = new String[1];
        SdkFacade.getInstance().openWxCustomer("corp7", "https://kf.example/7", (ok, msg) -> answer[0] = ok + " " + msg);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer[0], answer[0].startsWith("true "));
        assertTrue(answer[0], new JSONObject(answer[0].substring(5)).toString().contains("corp7"));
    }
}
