/*
 * Shows the given text as a short-duration Android toast in the given context.
 */
package app.ads.banner.core.DensityUtil;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

  public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
