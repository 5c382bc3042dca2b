package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.service.GameCenterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(4);

    @Before
    public void agree() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(SDKConnection.serviceComponent()), SDKConnection.serviceComponent(), GameCenterService.get());
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        MiCommplatform.getInstance().onUserAgreed(activity);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MiAccountInfo login() throws InterruptedException {
        MiCommplatform.getInstance().miLogin(activity, (code, account) -> results.add(new Object[]{code, account}));
        Object[] login = results.poll(20, TimeUnit.SECONDS);
        assertEquals(0, login[0]);
        idle();
        return (MiAccountInfo) login[1];
    }

    @Test
    public void afterLoginTheFloatBallShowsAndHidesWithTheActivity() throws Exception {
        assertNotNull(login().getUid());
        View ball = MiFloatManager.mFloatView;
        assertTrue(ball.isShown());
        assertTrue(ball.getRootView() == activity.getWindow().getDecorView());

        controller.pause();
        idle();
        assertNull(ball.getParent());

        controller.resume();
        idle();
        assertTrue(ball.isShown());
    }
}
