/*
 * Wraps one private SharedPreferences file, opened by name from the AppContext context, with typed
 * getters and putters. Each write opens its own editor and applies it.
 */
package ad.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences type-safe wrapper.
 */
public class PreferenceStore {
    public SharedPreferences prefs;

    public PreferenceStore(String name) {
        // AppContext.getContext throws IllegalStateException if AppContext.init has not run, so no
        // store can be built before then.
        prefs = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a following getLong in
     * the same process sees the new value.
     */
    public void putLong(String key, long val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    public int getInt(String key, int defVal) {
        return prefs.getInt(key, defVal);
    }

    /**
     * Removes every key in this named file only; other preference files are left as they are.
     */
    public void clearAll() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public void putString(String key, String val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public void putInt(String key, int val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public long getLong(String key, long defVal) {
        return prefs.getLong(key, defVal);
    }
}
