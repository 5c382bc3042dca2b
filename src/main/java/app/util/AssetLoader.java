package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the texts of asset files: one file, or every file of an asset folder.
 */
public class AssetLoader {
    public static String readConfigText(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return AssetReader.readText(name, context);
    }

    public static List<String> loadEntries(Context context, String dir) {
        List<String> list = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(dir);
            if (names != null) {
                for (String name : names) {
                    String text = AssetReader.readText(dir + "/" + name, context);
                    if (!TextUtils.isEmpty(text)) {
                        list.add(text);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logDebug("AssetLoader", dir + ": " + e);
        }
        return list;
    }
}
