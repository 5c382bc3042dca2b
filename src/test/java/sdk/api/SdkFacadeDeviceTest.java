package sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.BatteryManager;

import app.event.config.SdkCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SdkFacadeDeviceTest {
    private Activity activity;
    private final SdkFacade facade = SdkFacade.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCore.getInstance().init(activity.getApplication());
        facade.initContext(activity);
    }

    @Test
    public void batteryLevelComesFromTheDevice() {
        BatteryManager battery = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        Shadows.shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 37);
        assertEquals(37, facade.getCurBatteryLev());
    }

    @Test
    public void permissionIsRequestedAndThenGranted() {
        assertFalse(facade.grantedPermission(Manifest.permission.CAMERA));
        facade.requestPermissions(Manifest.permission.CAMERA);
        assertEquals(1, Shadows.shadowOf(activity).getLastRequestedPermission().requestCode);
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(facade.grantedPermission(Manifest.permission.CAMERA));
    }

    @Test
    public void shortIdNumberFails() {
        assertFalse(facade.identityCardVerification("11010519"));
    }
}
