package app.ads.banner.core.DensityUtil;

import android.view.View;
import android.view.ViewGroup;

/**
 * Takes an ad's view out of the activity it was shown in.
 */
public class ActivityHolder {
    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
