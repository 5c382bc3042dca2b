package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen helpers: tablet check and immersive (hidden system bars) mode.
 */
public class DeviceInfo {
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void hideSystemUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }
}
