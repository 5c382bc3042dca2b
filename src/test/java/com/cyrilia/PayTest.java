package com.cyrilia;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.service.GameCenterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;

import app.core.util.text.codec.SecondaryStringDecoder;
import app.core.util.text.codec.StringDecoder;
import app.notice.PaySdkManager;
import app.util.SpStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
        // no fee item of that id in the game's config: price 0, refused (failed, order 1, message, trade id)
        activity.orderPay(1, 106);
        assertTrue(lastUnityMessage().startsWith("UnitySendMessage(StringDecoder_63, StringDecoder_61, 1StringDecoder_107StringDecoder2_200StringDecoder_2461-"));
        activity.showPayFailDialog(); // the notice dialog with the failed order's message
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("StringDecoder2_200", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.jh.wddwwg.mi.R.id.tv_content)).getText().toString());

        // the order reaches billing (no product code for a price-only order) and comes back unpaid
        activity.orderPay(600, 106, "role", "server", 1, "user", "coin", "extra");
        assertTrue(lastUnityMessage().startsWith("UnitySendMessage(StringDecoder_63, StringDecoder_61, 600StringDecoder_107StringDecoder_36StringDecoder_246600-"));

        // a minor over the per-order cap: notice dialog, no call to billing
        ageLevel("10");
        activity.orderPay(6000, 106, "role", "server", 1, "user", "coin", "token-1", "extra");
        assertEquals("UnitySendMessage(StringDecoder_63, StringDecoder_61, 6000StringDecoder_107StringDecoder_217StringDecoder_246token-1)", lastUnityMessage());
        TextView notice = ShadowDialog.getLatestDialog().findViewById(com.jh.wddwwg.mi.R.id.tv_content);
        assertEquals("StringDecoder2_198", notice.getText().toString().substring(0, 18));
    }

    @Test
    public void paidOrderIsKeptUntilTheGameConsumesIt() throws Exception {
        ageLevel("20");
        activity.setConsumeOrderSwitch(true);
        GameCenterService.get().setPayAnswer(0); // the test's own call: billing pays
        // an order given by the order record's keys: id 7, 6 yuan, channel 106, product, trade id
        HashMap<String, String> order = new HashMap<>();
        order.put(SecondaryStringDecoder.decode(new byte[]{}, 102), "7");
        order.put(SecondaryStringDecoder.decode(new byte[]{}, 99), "600");
        order.put(SecondaryStringDecoder.decode(new byte[]{}, 62), "106");
        order.put(SecondaryStringDecoder.decode(new byte[]{}, 215), "gems");
        order.put(StringDecoder.decode(new byte[]{}, 225), "T7");
        activity.orderPay(order);
        assertEquals("UnitySendMessage(StringDecoder_63, StringDecoder_61, 7StringDecoder_174StringDecoder_118StringDecoder_246T7)", lastUnityMessage());
        assertArrayEquals(new int[]{7}, activity.GetPayList());
        MiReportOrder reported = GameCenterService.get().reportedOrders.get(GameCenterService.get().reportedOrders.size() - 1);
        assertEquals("T7", reported.getCpOrderId());
        assertTrue(reported.isDelivery());

        // recovery lists it until the game consumes it
        activity.getLostOrderData();
        assertTrue(lastUnityMessage().contains("getLostOrderDataStringDecoder_129[{\"orderId\":7"));
        activity.replenishmentPayOrder();
        assertEquals("UnitySendMessage(StringDecoder_63, StringDecoder_61, 7StringDecoder_174StringDecoder_118StringDecoder_246T7)", lastUnityMessage());
        assertTrue(activity.consumePayOrder("T7").contains("\"tradeId\":\"T7\""));
        assertEquals("[]", activity.getUnshippedOrderList());

        // with the switch off, a paid order counts as delivered when the game is told
        activity.setConsumeOrderSwitch(false);
        activity.orderPay(order);
        lastUnityMessage();
        assertEquals("[]", activity.getUnshippedOrderList());
    }
}
