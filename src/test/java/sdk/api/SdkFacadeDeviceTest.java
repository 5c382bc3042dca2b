package sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.cyrilia.SdkUnityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;

import app.core.text.codec.strings.TextDecoder;

@RunWith(RobolectricTestRunner.class)
public class SdkFacadeDeviceTest {
    private ActivityController<SdkUnityActivity> controller;
    private SdkUnityActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(SdkUnityActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void batteryLevelComesFromTheDevice() {
        BatteryManager battery = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 37);
        assertEquals(37, activity.getCurBatteryLev());
    }

    @Test
    public void chargeStatusFollowsThePlugAndTheMarketOpensTheGivenPackage() {
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals(BatteryManager.BATTERY_PLUGGED_USB, activity.getChargeStatus());
        activity.openMarketPlus("g", "com.example.game");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void permissionIsRequestedAndThenGranted() {
        assertFalse(activity.grantedPermission(Manifest.permission.CAMERA));
        activity.requestPermissions(Manifest.permission.CAMERA);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(activity.grantedPermission(Manifest.permission.CAMERA));
    }

    @Test
    public void notificationShowsAfterItsDelay() {
        activity.notifyNotification(3, "Energy full", 5000, 1, new HashMap<String, String>());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(nm).getNotification(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Energy full", shadowOf(nm).getNotification(3).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void shortIdNumberFailsAndCertificationTellsUnityItIsNotCertified() {
        assertFalse(activity.identityCardVerification("11010519"));
        activity.certification("Zhang San", "11010519");
        shadowOf(Looper.getMainLooper()).idle();
        String last = ShadowLog.getLogsForTag("UnityPlayer").get(ShadowLog.getLogsForTag("UnityPlayer").size() - 1).msg;
        // code 1 (not certified), the validator's length message, adult flag 0
        assertTrue(last.contains(", 1") && last.contains(TextDecoder.decode(new byte[]{}, 198)) && last.endsWith("0)"));
    }
}
