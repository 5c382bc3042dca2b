package ads.core.sdk.measure;

import android.view.View;

/**
 * Lays an ad's view out again once its container has its size.
 */
public class ViewMeasureHelper {
    public static void measureOnLayout(final View view) {
        view.post(view::requestLayout);
    }
}
