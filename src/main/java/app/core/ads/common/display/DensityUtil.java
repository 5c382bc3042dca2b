package app.core.ads.common.display;

import android.content.Context;

import app.network.util.ImageOptionsUtils;

// dp to px: the name the splash, notice and update screens use for app.network.util.ImageOptionsUtils.dpToPx.
public class DensityUtil {
    public static int DensityUtil(Context context, int dp) {
        return ImageOptionsUtils.dpToPx(context, dp);
    }
}
