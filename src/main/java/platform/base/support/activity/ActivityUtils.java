package platform.base.support.activity;

import android.app.Activity;
import android.os.Process;

import sdk.core.util.app.tracker.ActivityTracker;

/** Activity state and app exit for channel plugins. */
public class ActivityUtils {

    // True while a game activity is in front (then the channel asks the player to sign in)
    public static boolean isLoggedInState() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        return activity != null && !activity.isFinishing();
    }

    public static void exitApp(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
