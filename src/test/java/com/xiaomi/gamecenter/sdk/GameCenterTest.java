package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatView;
import com.xiaomi.gamecenter.service.GameCenterService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(4);

    @Before
    public void start() {
        GameCenterService.get().setNotices(null, null);
        GameCenterService.get().setRealName(null);
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    private void agree() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(SDKConnection.serviceComponent()), SDKConnection.serviceComponent(), GameCenterService.get());
        MiCommplatform.getInstance().onUserAgreed(activity);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MiAccountInfo login() throws InterruptedException {
        agree();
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

    @Test
    public void theBallTuckedIntoTheRightEdgeComesBackWhenTouched() throws Exception {
        login();
        MiFloatView ball = MiFloatManager.mFloatView;
        ball.moveTo(((View) ball.getParent()).getWidth(), 100);
        ball.hideToEdge();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(MiFloatView.STATUS.RIGHT_HIDE, ball.status);

        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(MiFloatView.STATUS.NORMAL, ball.status);
    }

    @Test
    public void aCrashNoticeInTheInitAnswerBlocksTheGame() throws Exception {
        GameCenterService.get().setCrashNotice(new JSONObject().put("status", 1).put("type", 1).put("content", "Closed"));
        agree();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(100);
            started = shadowOf(activity).getNextStartedActivity();
        }
        GameCenterService.get().setCrashNotice(null);
        assertEquals(ForceInterceptActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aFaultNoticeFromTheServiceOpensItsNotice() throws Exception {
        GameCenterService.get().setNotices(new FaultInfo(0, "Maintenance", "Back at noon"), null);
        agree();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(100);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ViewFaultNoticeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void anUnderAgeAccountMeetsTheAntiAddictionCheck() throws Exception {
        GameCenterService.get().setRealName(false);
        login();
        Robolectric.buildActivity(MiVerifyActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        AlertDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            idle();
            dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        }
        assertEquals(MiAntiSDK.LIMIT_MESSAGE, shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withoutTheGameCenterAppThePayPageRefusesAPlayerWithoutRealName() throws Exception {
        Intent payPage = payPageFor("order-1");
        Robolectric.buildActivity(PayListActivity.class, payPage).setup();
        assertEquals(-18003, results.poll(5, TimeUnit.SECONDS)[0]);
    }

    @Test
    public void aMinorWhoConfirmsTheSpendingNoticeGetsThePayChannels() throws Exception {
        GameCenterService.get().setRealName(false);
        Intent payPage = payPageFor("order-2");
        PayListActivity page = Robolectric.buildActivity(PayListActivity.class, payPage).setup().get();
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ViewGroup list = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Pay (channel 1)", ((TextView) list.getChildAt(0)).getText().toString());
    }

    // The player agrees, the game asks to pay for one product, and the SDK opens its pay page
    private Intent payPageFor(String cpOrderId) throws Exception {
        MiCommplatform.getInstance().onUserAgreed(activity);
        idle();
        MiBuyInfo buy = new MiBuyInfo();
        buy.setCpOrderId(cpOrderId);
        buy.setProductCode("gems");
        buy.setCount(1);
        MiCommplatform.getInstance().miUniPay(activity, buy, code -> results.add(new Object[]{code}));
        Intent payPage = null;
        for (int i = 0; i < 100 && payPage == null; i++) {
            Thread.sleep(100);
            payPage = shadowOf(activity).getNextStartedActivity();
        }
        return payPage;
    }
}
