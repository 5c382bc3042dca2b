/*
 * Converts density-independent sizes to pixels and hands out one lazily built set of bitmap decode
 * options that every caller shares.
 */
package app.network.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class ImageOptionsUtils {
   public static BitmapFactory.Options sharedOptions;

   /**
    * Rounds to the nearest pixel, so 10 dp at density 2.75 gives 27.5, which becomes 28.
    */
   public static int dpToPx(Context context, int dp) {
      return Math.round(dp * context.getResources().getDisplayMetrics().density);
   }

   public static BitmapFactory.Options getDecodeOptions() {
      if (sharedOptions == null) {
         sharedOptions = new BitmapFactory.Options();
         sharedOptions.inPreferredConfig = Bitmap.Config.RGB_565;
         if (Build.VERSION.SDK_INT <= 19) {
            sharedOptions.inSampleSize = 2;
         }
      }

      return sharedOptions;
   }
}
