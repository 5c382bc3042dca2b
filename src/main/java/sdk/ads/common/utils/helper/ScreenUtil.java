package sdk.ads.common.utils.helper;

import android.content.Context;

/**
 * Screen measures the ad views lay out by.
 */
public class ScreenUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
