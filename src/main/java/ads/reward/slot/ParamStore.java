package ads.reward.slot;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import app.util.LogUtils;

/**
 * One ad position as the ad config describes it: a JSON object with the position's name, ad type,
 * unit id, the adapter class that serves it (its source) and any other position parameters.
 */
public class ParamStore {
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_UNIT = "unit";
    public static final String KEY_SOURCE = "source";

    public String name;
    public String type;
    public String unitId;
    public String source;
    public final HashMap<String, String> params = new HashMap<>();

    public boolean parseParams(String text) {
        try {
            JSONObject json = new JSONObject(text);
            name = json.getString(KEY_NAME);
            type = json.getString(KEY_TYPE);
            unitId = json.optString(KEY_UNIT, "");
            source = json.getString(KEY_SOURCE);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.getString(key));
            }
            return true;
        } catch (JSONException e) {
            LogUtils.logInfo("ParamStore", "bad position " + text + ": " + e.getMessage());
            return false;
        }
    }

    public String getSource() {
        return source;
    }
}
