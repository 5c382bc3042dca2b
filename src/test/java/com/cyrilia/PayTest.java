package com.cyrilia;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.service.GameCenterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.notice.PaySdkManager;
import app.util.SpStore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private SdkUnityActivity activity;

    private static String lastUnityMessage() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    // The player's age level as the real-name step stores it
    private static void ageLevel(String level) {
        SpStore.putString("StringDecoder_106", "verified");
        SpStore.putString("StringDecoder2_87", level);
        PaySdkManager.getSharedInstance().paySdk.level = -1; // read again from the store
    }

    @Before
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(SDKConnection.serviceComponent()), SDKConnection.serviceComponent(), GameCenterService.get());
        activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
        lastUnityMessage(); // the channel's own sign-in at start
    }

    @Test
    public void ordersGoThroughCapCheckAndBilling() throws Exception {
        ageLevel("20");
        // no fee item of that id in the game's config: price 0, refused
        activity.orderPay(1, 106);
        assertEquals("UnitySendMessage(StringDecoder_63, StringDecoder_61, StringDecoder2_11StringDecoder_246StringDecoder2_200)", lastUnityMessage());

        // the order reaches billing (no product code for a price-only order) and comes back unpaid
        activity.orderPay(600, 106, "role", "server", 1, "user", "coin", "extra");
        assertEquals("UnitySendMessage(StringDecoder_63, StringDecoder_61, StringDecoder2_11StringDecoder_246StringDecoder_36)", lastUnityMessage());

        // a minor over the per-order cap: notice dialog, no call to billing
        ageLevel("10");
        activity.orderPay(6000, 106, "role", "server", 1, "user", "coin", "extra");
        assertEquals("UnitySendMessage(StringDecoder_63, StringDecoder_61, StringDecoder2_11StringDecoder_246StringDecoder_217)", lastUnityMessage());
        TextView notice = ShadowDialog.getLatestDialog().findViewById(com.jh.wddwwg.mi.R.id.tv_content);
        assertEquals("StringDecoder2_198", notice.getText().toString().substring(0, 18));

    }
}
