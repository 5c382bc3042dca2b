/*
 * Tests whether a file path holds an image by reading only the file's header and comparing the
 * MIME type that BitmapFactory reports against imageMimeTypes.
 */
package ad.support;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ImageUtils {
    public static final String[] imageMimeTypes = {};

    public static boolean isImageFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile allocates no pixels and returns null, but it
            // still fills outMimeType when the header can be read.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            String[] mimeTypes = imageMimeTypes;

            // Matching uses exact string equality, so the order of the list does not matter, and
            // the first match returns true.
            for (String imageMimeType : mimeTypes) {
                if (TextUtils.equals(options.outMimeType, imageMimeType)) {
                    return true;
                }
            }

            return false;
        }
    }
}
