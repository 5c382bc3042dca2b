package app.event.config;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrilia.SdkUnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivityEventBridgeTest {
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }

    @Test
    public void applicationAndLauncherEventsReachTheServices() {
        // the manifest's Application ran the services' application hooks
        assertSame(RuntimeEnvironment.getApplication(), SdkCore.getInstance().getApplication());
        assertTrue(logged("AdController", "applicationOnCreate"));

        Activity activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
        assertTrue(logged("AdController", "activityOnCreate"));
        assertTrue(logged("AdController", "activityOnResume"));
        assertSame(activity, SdkCore.getInstance().getCurrentActivity());
    }
}
