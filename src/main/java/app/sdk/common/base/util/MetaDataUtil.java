package app.sdk.common.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util.LogUtils;

/**
 * Reads a value of the manifest's application meta-data.
 */
public class MetaDataUtil {

    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            LogUtils.logDebug("MetaDataUtil", key + ": " + e);
        }
        return "";
    }
}
