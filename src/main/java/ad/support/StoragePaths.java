/*
 * Resolves a directory under the app's external or internal files area, creates it with all parent
 * directories when it is missing, and returns its absolute path.
 */
package ad.support;

import android.content.Context;

import java.io.File;

import text.codec.strings.util.decode.StringDecoder2;

public final class StoragePaths {
    public static String getExternalDirPath(Context context) {
        File file = new File(context.getExternalFilesDir(null).getAbsolutePath(), StringDecoder2.decode(new byte[]{}, 245));
        if (!file.exists()) {
            // The result of mkdirs is not checked, so the path is returned whether or not the
            // directory now exists.
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    public static String getFilesSubdirPath(Context context, String subdir) {
        // If subdir contains separators, mkdirs creates every missing level.
        File file = new File(context.getFilesDir(), subdir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
