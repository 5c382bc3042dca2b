package adsdk.core.engine.internal.components.utils.io;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import ad.support.Logger2;

/*
 * File checks and the launch log of the click handler.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    // a downloaded package file that is there
    public static boolean isApkPath(String path) {
        return path != null && path.endsWith(".apk") && new File(path).isFile();
    }

    // adds a line with the time to the file at path
    public static void appendLog(String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + "\n");
        } catch (IOException e) {
            Logger2.errorWithThrowable(TAG, path, e);
        }
    }
}
