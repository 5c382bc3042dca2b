package app.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

import com.cyrilia.SdkUnityActivity;

@RunWith(RobolectricTestRunner.class)
public class IntentLauncherTest {

    @Test
    public void deepLinkOpensTheActivityThatHandlesIt() throws Exception {
        ActivityController<SdkUnityActivity> controller = Robolectric.buildActivity(SdkUnityActivity.class).setup();
        SdkUnityActivity activity = controller.get();
        ComponentName game = new ComponentName("com.other.game", "com.other.game.Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(game);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("othergame");
        pm.addIntentFilterForActivity(game, filter);

        assertEquals(1, activity.openDeepLink("othergame://level/3"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("othergame://level/3", started.getDataString());
        assertEquals("com.other.game", started.getPackage());
        controller.pause().stop().destroy();
    }

    @Test
    public void uninstalledPackageFallsBackToTheLinkAloneOrToNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Launcher launcher = LauncherFactory.create();

        launcher.launch(activity, "othergame://level/3", "com.not.installed");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("othergame://level/3", started.getDataString());
        assertNull(started.getPackage());

        assertFalse(launcher.launch(activity, null, "com.not.installed"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
