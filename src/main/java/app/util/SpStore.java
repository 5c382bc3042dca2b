package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.event.config.SdkCore;

/**
 * Static key/value store of the SDK; getMMKV() gives the same storage as an object.
 */
public class SpStore {
    public static final String NAME = "sp_store";

    public static SharedPreferences prefs() {
        return SdkCore.getInstance().getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static final Store store = new Store();

    public static Store getMMKV() {
        return store;
    }

    public static class Store {
        public String getString(String key, String defVal) {
            return SpStore.getString(key, defVal);
        }

        public void putString(String key, String val) {
            SpStore.putString(key, val);
        }
    }

    public static String getString(String key, String defVal) {
        return prefs().getString(key, defVal);
    }

    public static void putString(String key, String val) {
        prefs().edit().putString(key, val).apply();
    }

    public static int getInt(String key, int defVal) {
        return prefs().getInt(key, defVal);
    }

    public static void putInt(String key, int val) {
        prefs().edit().putInt(key, val).apply();
    }

    public static long getLong(String key, long defVal) {
        return prefs().getLong(key, defVal);
    }

    public static void putLong(String key, long val) {
        prefs().edit().putLong(key, val).apply();
    }

    public static boolean getBoolean(String key, boolean defVal) {
        return prefs().getBoolean(key, defVal);
    }

    public static void putBoolean(String key, boolean val) {
        prefs().edit().putBoolean(key, val).apply();
    }
}
