package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.service.GameCenterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameCenterLoginTest {
    @Test
    public void loginThenPayAnswersUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(SDKConnection.serviceComponent()), SDKConnection.serviceComponent(), GameCenterService.get());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiCommplatform.getInstance().onUserAgreed(activity);
        shadowOf(Looper.getMainLooper()).idle();

        BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(4);
        MiCommplatform.getInstance().miLogin(activity, (code, account) -> results.add(new Object[]{code, account}));
        Object[] login = results.poll(20, TimeUnit.SECONDS);
        assertEquals(0, login[0]);
        assertNotNull(((MiAccountInfo) login[1]).getUid());

        MiBuyInfo buy = new MiBuyInfo();
        buy.setCpOrderId("o1");
        buy.setProductCode("p1");
        buy.setCount(1);
        MiCommplatform.getInstance().miUniPay(activity, buy, code -> results.add(new Object[]{code}));
        assertEquals(GameCenterService.PAY_CANCELED, results.poll(20, TimeUnit.SECONDS)[0]);
    }
}
