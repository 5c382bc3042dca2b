package adcore.internal.common.shared.base.click;

import android.view.View;

/*
 * Sets a template view's click listener (the view may be absent from the layout).
 */
public class ClickUtils {
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
