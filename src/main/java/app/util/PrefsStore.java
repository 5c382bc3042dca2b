/*
 * Wraps one private SharedPreferences file kept in a static field, so init must run before any
 * other method; otherwise they dereference null. Scalar getters and setters prefix the key through
 * buildKey, while string sets and maps use the given key as is. Scalar writes commit
 * synchronously, but set and map writes use apply. Maps are stored as JSON text and read back as a
 * two-level map of strings.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.strings.StringUnmasker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers around a single shared preferences file.
 */
public class PrefsStore {

    public static SharedPreferences preferences;

    /**
     * Only the first call opens the file; later calls, even with another context, keep the
     * existing instance.
     */
    public static void init(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(StringUnmasker.unmask(new byte[] {}, 208), Context.MODE_PRIVATE);
        }
    }

    public static void putLong2 (String prefs, String key, long val) {
        SharedPreferences.Editor edits = preferences.edit();
        edits.putLong(buildKey(prefs, key), val).commit();
    }

    public static void putString2 (String prefs, String key, String val) {
        SharedPreferences.Editor edits = preferences.edit();
        edits.putString(buildKey(prefs, key), val).commit();
    }

    public static void putBoolean2 (String prefs, String key, boolean val) {
        SharedPreferences.Editor edits = preferences.edit();
        edits.putBoolean(buildKey(prefs, key), val).commit();
    }

    public static void putInt2 (String prefs, String key, int val) {
        SharedPreferences.Editor edits = preferences.edit();
        edits.putInt(buildKey(prefs, key), val).commit();
    }

    /**
     * Plain concatenation with no separator, so ("ab", "c") and ("a", "bc") both address key
     * "abc".
     */
    public static String buildKey(String prefsKey, String key) {
        return prefsKey + key;
    }


    public static boolean getBoolean (String prefs, String key, boolean defVal) {
        return preferences.getBoolean(buildKey(prefs, key), defVal);
    }

    public static long getLong (String prefs, String key, long defVal) {
        return preferences.getLong(buildKey(prefs, key), defVal);
    }

    public static String getString (String prefs, String key, String defVal) {
        return preferences.getString(buildKey(prefs, key), defVal);
    }

    public static int getInt (String prefs, String key, int defVal) {
        return preferences.getInt(buildKey(prefs, key), defVal);
    }

    public static boolean contains (String prefs, String key) {
        return preferences.contains(buildKey(prefs, key));
    }

    /**
     * The name is used as the full key, not passed through buildKey.
     */
    public static Set<String> getStringSet(String prefs, Set<String> defSet) {
        return preferences.getStringSet(prefs, defSet);
    }

    public static void putStringSet2(String prefs, Set<String> strings) {
        SharedPreferences.Editor edits = preferences.edit();
        edits.putStringSet(prefs, strings).apply();
    }

    /**
     * If building the JSON throws, the error is printed and apply still runs with nothing written,
     * leaving any old value in place.
     */
    public static <K,V> void putMap(String key, Map<K,V> inputMap){
        SharedPreferences pSharedPref = preferences;
        SharedPreferences.Editor editor = pSharedPref.edit();
        String jsonString = null;
        try {
            JSONObject jsonObject = new JSONObject(inputMap);
            jsonString = jsonObject.toString();
            editor.putString(key, jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    /**
     * Returns null when the key is missing or empty. Each top-level value is read as text and
     * reparsed, so {"a":{"x":"1"}} yields a→{x→"1"}. A parse error returns the entries read so
     * far.
     */
    public static HashMap <String,HashMap<String,String>> getNestedMap(String key){
        SharedPreferences pSharedPref = preferences;

        String value = pSharedPref.getString(key, "");
        if (value.length() > 0) {
            HashMap <String,HashMap<String,String>> map = new HashMap <String,HashMap<String,String>>();
            try {
                JSONObject jsonObject = new JSONObject(value);

                Iterator kesSet = jsonObject.keys();
                Iterator<String> iterator = kesSet;

                while (iterator.hasNext()) {
                    String key_set = iterator.next();
                    String rawVal = jsonObject.getString(key_set);
                    map.put(key_set, parseMap(rawVal));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return map;
        }

        return null;
    }

    /**
     * Returns an empty or partial map if rawVal is not a valid JSON object; values are coerced to
     * strings, so 1 becomes "1".
     */
    public static HashMap <String,String> parseMap(String rawVal){
        HashMap <String,String> map = new HashMap <String,String>();
        try {
            JSONObject innerJson = new JSONObject(rawVal);
            Iterator keys = innerJson.keys();
            Iterator<String> iterator = keys;

            while(iterator.hasNext()) {
                String key = iterator.next();
                String valueOut = innerJson.getString(key);
                map.put (key, valueOut);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
