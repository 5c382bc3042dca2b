package ads.overlay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ExposureTrackerTest {

    @Test
    public void reportsOnlyAVisibleAttachedView() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        int[] shown = new int[1];
        Handler handler = new Handler(Looper.getMainLooper());

        ExposureTracker detached = new ExposureTracker(handler, new View(activity), () -> shown[0]++);
        detached.run();
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        detached.run();
        assertEquals(0, shown[0]);

        View view = new View(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(200, 200));
        controller.start().resume().visible();
        ReflectionHelpers.callInstanceMethod(view.getRootView().getParent(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        ShadowLooper.idleMainLooper();
        ExposureTracker attached = new ExposureTracker(handler, view, () -> shown[0]++);
        attached.run();
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        attached.run();
        assertEquals(1, shown[0]);
    }
}
