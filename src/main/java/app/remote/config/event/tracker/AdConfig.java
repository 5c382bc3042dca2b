package app.remote.config.event.tracker;

import app.util.SpStore;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tracker's event rules, as the server config keeps them in SpStore under RULES:
 * {"allow":[events kept in the install phase], "groups":[[events counted instead of stored], ...]}.
 * Each group's count is kept in SpStore under COUNT + group index.
 */
public class AdConfig {
    public static final String RULES = "tracker_rules";
    public static final String COUNT = "tracker_group_count_";
    public static final AdConfig instance = new AdConfig();
    public JSONArray allowed = new JSONArray();
    public JSONArray groups = new JSONArray();

    public static AdConfig getInstance() {
        return instance;
    }

    public void load() {
        JSONObject rules;
        try {
            rules = new JSONObject(SpStore.getString(RULES, "{}"));
        } catch (Exception e) {
            rules = new JSONObject();
        }
        allowed = rules.optJSONArray("allow") != null ? rules.optJSONArray("allow") : new JSONArray();
        groups = rules.optJSONArray("groups") != null ? rules.optJSONArray("groups") : new JSONArray();
    }

    public boolean isAllowed(String action) {
        return contains(allowed, action);
    }

    public int findGroup(String action) {
        for (int i = 0; i < groups.length(); i++) {
            if (contains(groups.optJSONArray(i), action)) {
                return i;
            }
        }
        return -1;
    }

    public void countEvent(int group, String action, Map<String, Object> eventRecord) {
        SpStore.putInt(COUNT + group, SpStore.getInt(COUNT + group, 0) + 1);
    }

    private static boolean contains(JSONArray list, String action) {
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.optString(i).equals(action)) {
                return true;
            }
        }
        return false;
    }
}
