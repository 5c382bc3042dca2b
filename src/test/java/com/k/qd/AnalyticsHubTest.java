package com.k.qd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrilia.SdkUnityActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHubTest {
    private SdkUnityActivity activity;

    @Before
    public void start() {
        MobclickAgent.events.clear();
        activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
    }

    private boolean providerGot(String prefix, String part) {
        for (String line : MobclickAgent.events) {
            if (line.startsWith(prefix) && line.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void customEventAndLevelFinishReachTheProvider() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gold", "5");
        activity.TJCustomEvent("shop_open", params);
        activity.finishLevel("level_3", "0");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MobclickAgent.events.toString(), providerGot("onEventObject(shop_open,", "gold=5"));
        assertTrue(MobclickAgent.events.toString(), providerGot("finishLevel(level_3)", ""));
    }

    @Test
    public void paidOrderReachesProviderPayWithItsPayType() {
        activity.TJPayAndBuy(6.0, "gems", 60, 0.1, 105);
        activity.TJPay(6.0, 60.0, 0);

        assertTrue(MobclickAgent.events.toString(), providerGot("pay(6.0, gems, 60, 0.1, 55)", ""));
        assertTrue(MobclickAgent.events.toString(), providerGot("pay(6.0, 60.0, 1)", ""));
    }
}
