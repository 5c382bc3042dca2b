/*
 * Finds the Activity behind a view and tests whether an Activity is still usable.
 */
package ad.support;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class ViewActivities {
    public static Activity findActivity(View view) {
        // Walks up the parent chain, checking each view's context, and returns null once a parent
        // is not a View; a context that only wraps an Activity does not match the instanceof test.
        while (view != null) {
            Context context = view.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                return null;
            }
            view = (View) parent;
        }
        return null;
    }

    public static boolean isActivityDead(Activity activity) {
        // Null counts as dead, as does an activity that is finishing or already destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}
