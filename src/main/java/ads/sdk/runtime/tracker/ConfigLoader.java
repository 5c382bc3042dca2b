package ads.sdk.runtime.tracker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/*
 * The values the SDK URL's parameters carry, by kind: the app's and device's own, and those kept for a provider.
 */
public class ConfigLoader {

    public static Map<String, String> loadBaseParams(Context context) throws PackageManager.NameNotFoundException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("packageName", context.getPackageName());
        params.put("versionName", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        return params;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> loadProviderParams(Context context, String sourceId, String sourceType) {
        return (Map<String, String>) context.getSharedPreferences(
                ConfigLoader.class.getName() + "_" + sourceType + "_" + sourceId, Context.MODE_PRIVATE).getAll();
    }
}
