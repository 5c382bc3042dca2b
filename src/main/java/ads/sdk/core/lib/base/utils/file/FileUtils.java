package ads.sdk.core.lib.base.utils.file;

import android.text.TextUtils;

import java.io.File;

/** File checks the ad loaders make before they read a cached asset. */
public class FileUtils {
    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
