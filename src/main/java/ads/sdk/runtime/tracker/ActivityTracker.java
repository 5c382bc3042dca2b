package ads.sdk.runtime.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ads.sdk.runtime.model.AdEvent2;

/*
 * Holds the SDK-URL config: the JSON kept for the app key in this class's SharedPreferences, parsed with Gson.
 */
public class ActivityTracker {
    public static SharedPreferences prefs;
    public static volatile AdEvent2 config;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(ActivityTracker.class.getName(), Context.MODE_PRIVATE);
    }

    public static void start(Context context, String appKey) {
        String json = prefs.getString(appKey, null);
        config = json == null ? null : new Gson().fromJson(json, AdEvent2.class);
    }

    public static AdEvent2 getConfig() {
        return config;
    }
}
