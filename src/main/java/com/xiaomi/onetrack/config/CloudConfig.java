/*
 * Keeps locally stored remote configuration entries current by asking a server for updates and
 * merging the reply into ConfigManager. Requests enter through fetchConfig, fetchConfigs or
 * fetchInBackground and end in requestConfigs, which sends device and app parameters plus each
 * key's stored value, allows one request at a time, and passes the reply to parseResponse. A
 * successful reply throttles the requested keys for thirty minutes and is applied entry by entry.
 * Version checks decide whether only the expiry is refreshed or content is stored as a partial or
 * full update, with rule arrays merged against the stored copy. Requested keys missing from the
 * reply can be saved as placeholder records carrying only a name and an expiry.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.net.HttpUtils;
import com.xiaomi.onetrack.net.NetUtils;
import com.xiaomi.onetrack.util.ConfigHolder;
import com.xiaomi.onetrack.util.DeviceInfoUtil2;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import protect.runtime.strings.codec.decode.ByteStringDecoder;
import protect.runtime.strings.codec.decode.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so every caller shares one throttle table, one in-flight flag and one
 * handler.
 */
public class CloudConfig {
    /**
     * These three match the action values that applyConfig tests as literals: 0 and 1 lead to a
     * partial store, 2 to a full store.
     */
    private static final int ACTION_DEFAULT = 0;
    private static final int ACTION_PARTIAL = 1;
    private static final int ACTION_FULL = 2;
    /**
     * Upper bound of a weight. parseWeight also uses 100 as its fallback, and storeKeys writes 100
     * into placeholder records.
     */
    private static final int MAX_WEIGHT = 100;
    /**
     * Two days in milliseconds (48 × 3,600,000). needsRefresh uses the same literal as the
     * furthest a stored expiry may lie ahead.
     */
    private static final long MAX_AGE_MS = 172800000L;
    /**
     * Thirty minutes in milliseconds. markThrottled sets each key's throttle end this far ahead.
     */
    private static final long THROTTLE_MS = 1800000L;
    private static final int STATE_IDLE = 0;
    /**
     * Set by compareAndSet in requestConfigs and cleared in its finally block, so at most one
     * request is in flight.
     */
    private static AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Maps a key to the epoch millisecond its throttle ends. markThrottled writes it and
     * isWithinThrottle reads it.
     */
    private static ConcurrentHashMap<String, Long> throttleUntil = new ConcurrentHashMap();
    /**
     * Bound to the main looper, so handleMessage runs on the main thread.
     */
    private static CloudConfig.ConfigHandler handler = new CloudConfig.ConfigHandler(Looper.getMainLooper(), null);
    /**
     * getEnabledMap returns this same instance, so callers share one map.
     */
    private static ConcurrentHashMap<String, Boolean> enabledMap = new ConcurrentHashMap();
    private static final String ENCODED_TEXT_1 = ByteStringDecoder.decode(new byte[]{}, 44);
    public static final String ENCODED_TEXT_2 = ByteStringDecoder.decode(new byte[]{}, 88);
    public static final String ENCODED_TEXT_3 = ByteStringDecoder.decode(new byte[]{}, 118);
    public static final String ENCODED_TEXT_4 = StringDecoder2.decode(new byte[]{}, 52);
    public static final String ENCODED_TEXT_5 = ByteStringDecoder.decode(new byte[]{}, 169);
    public static final String ENCODED_TEXT_6 = StringDecoder2.decode(new byte[]{}, 18);
    public static final String ENCODED_TEXT_7 = ByteStringDecoder.decode(new byte[]{}, 208);
    public static final String ENCODED_TEXT_8 = StringDecoder2.decode(new byte[]{}, 148);
    private static final String ENCODED_TEXT_9 = StringDecoder2.decode(new byte[]{}, 68);
    private static final String ENCODED_TEXT_10 = ByteStringDecoder.decode(new byte[]{}, 199);
    private static final String ENCODED_TEXT_11 = StringDecoder2.decode(new byte[]{}, 177);
    public static final String ENCODED_TEXT_12 = StringDecoder2.decode(new byte[]{}, 251);
    private static final String ENCODED_TEXT_13 = ByteStringDecoder.decode(new byte[]{}, 17);
    private static final String ENCODED_TEXT_14 = ByteStringDecoder.decode(new byte[]{}, 3);
    private static final String ENCODED_TEXT_15 = StringDecoder2.decode(new byte[]{}, 169);
    private static final String ENCODED_TEXT_16 = ByteStringDecoder.decode(new byte[]{}, 181);

    public static ConcurrentHashMap getEnabledMap() {
        return enabledMap;
    }

    public static CloudConfig.ConfigHandler getHandler() {
        return handler;
    }

    /**
     * Delegates to isWithinThrottle, so it returns true when the key has no active throttle entry.
     */
    public static boolean isThrottled(String key) {
        return isWithinThrottle(key);
    }

    private static boolean needsRefresh(String key) {
        if (!NetUtils.isNetworkConnected()) {
            Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 102), StringDecoder2.decode(new byte[]{}, 91));
            return false;
        } else {
            StoredRecord record = ConfigManager.getInstance().getEntry(key);
            if (record == null) {
                return true;
            } else {
                long updatedAt = record.updatedAt;
                // Refresh when the stored expiry has passed, or when it lies more than two days
                // ahead. Example with now at 1,000,000: updatedAt 500,000 refreshes; updatedAt
                // 90,000,000 keeps the entry; updatedAt 200,000,000 is 199,000,000 ahead, over
                // 172,800,000, so it refreshes.
                return updatedAt < System.currentTimeMillis() || updatedAt - System.currentTimeMillis() > 172800000L;
            }
        }
    }

    // True when the key has no usable throttle entry: absent, expired or further ahead than the throttle window.
    private static boolean isWithinThrottle(String key) {
        Long until = throttleUntil.get(key);
        // Example: an entry set ten minutes ago ends twenty minutes ahead, so the result is false.
        // Once thirty minutes pass, the difference turns negative and the result becomes true.
        return until == null || until - System.currentTimeMillis() < 0L || until - System.currentTimeMillis() > 1800000L;
    }

    /**
     * Unlike fetchConfig, passes the whole list on without checking network, stored expiry or
     * throttle.
     */
    public static void fetchConfigs(List keys) {
        requestConfigs(keys);
    }

    /**
     * Only a key with no entry, or with an expiry that needsRefresh rejects, is requested. Offline
     * or still-valid keys just log.
     */
    public static void fetchConfig(String key) {
        if (needsRefresh(key)) {
            ArrayList<String> keys = new ArrayList<>();
            keys.add(key);
            requestConfigs(keys);
        } else {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 70), StringDecoder2.decode(new byte[]{}, 115));
        }

    }

    /**
     * Produces a JSON array with one object per key, holding the key and its current value from
     * ConfigManager. An empty list gives "[]".
     */
    private static String buildRequestItems(List<String> keys) {
        JSONArray items = new JSONArray();
        try {
            for (int index = 0; index < keys.size(); index++) {
                JSONObject item = new JSONObject();
                String key = keys.get(index);
                item.put(StringDecoder2.decode(new byte[]{}, 98), key);
                item.put(ByteStringDecoder.decode(new byte[]{}, 148), ConfigManager.getInstance().getValue(key));
                items.put(item);
            }
        } catch (Exception e) {
            // An exception ends the loop early, and the items built so far are still returned.
            e.printStackTrace();
        }

        return items.toString();
    }

    public static void fetchInBackground(String key) {
        // Runs a FetchTask for the key through TaskExecutor instead of on the calling thread.
        TaskExecutor.execute(new FetchTask(key));
    }

    public static void parseResponse(String response, List<String> keys) {
        // A null or empty reply is ignored and leaves the keys unthrottled.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // optInt yields 0 when the field is missing, so a reply without it counts as
                // success too.
                if (json.optInt(StringDecoder2.decode(new byte[]{}, 64)) == 0) {
                    // The keys are throttled before the data is applied, so the throttle holds
                    // even if applying throws.
                    markThrottled(keys);
                    // If the nested object is missing, optJSONObject returns null. The resulting
                    // NullPointerException is caught and logged below.
                    applyConfigs(json.optJSONObject(StringDecoder2.decode(new byte[]{}, 113)).optJSONArray(StringDecoder2.decode(new byte[]{}, 44)), keys);
                }
            } catch (Exception e) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 191), ByteStringDecoder.decode(new byte[]{}, 84) + e.toString());
            }

        }
    }

    private static void markThrottled(List<String> keys) {
        // A null or empty list throttles nothing.
        if (keys != null && keys.size() != 0) {
            for (int index = 0; index < keys.size(); ++index) {
                throttleUntil.put(keys.get(index), System.currentTimeMillis() + 1800000L);
            }

        }
    }

    private static void requestConfigs(List<String> keys) {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 53), ByteStringDecoder.decode(new byte[]{}, 218) + keys.toString());
        // Nothing is sent when DeviceInfoUtil2.isDisabled reports true for this name.
        if (!DeviceInfoUtil2.isDisabled(ByteStringDecoder.decode(new byte[]{}, 15))) {
            // A call made while another request is running returns at once; its keys are dropped,
            // not queued.
            if (requesting.compareAndSet(false, true)) {
                try {
                    Map<String, String> params = new HashMap<>();
                    Context context = ContextProvider.getContext();
                    params.put(ByteStringDecoder.decode(new byte[]{}, 13), OaidManager.getInstance().getOaid(context));
                    params.put(StringDecoder2.decode(new byte[]{}, 11), DeviceInfoUtil2.getAppVersionCode());
                    params.put(ByteStringDecoder.decode(new byte[]{}, 7), DeviceInfoUtil2.getModel());
                    params.put(StringDecoder2.decode(new byte[]{}, 176), DeviceInfoUtil2.isInternational() ? ByteStringDecoder.decode(new byte[]{}, 119) : ByteStringDecoder.decode(new byte[]{}, 210));
                    params.put(StringDecoder2.decode(new byte[]{}, 58), ByteStringDecoder.decode(new byte[]{}, 211));
                    params.put(ByteStringDecoder.decode(new byte[]{}, 171), ContextProvider.getAppId());
                    params.put(ByteStringDecoder.decode(new byte[]{}, 37), DeviceInfoUtil2.getAppVersionName());
                    params.put(StringDecoder2.decode(new byte[]{}, 168), DeviceUtil.getDeviceId());
                    params.put(StringDecoder2.decode(new byte[]{}, 71), DeviceInfoUtil2.getRegion());
                    // The items field carries the requested keys and their stored values, built by
                    // buildRequestItems.
                    params.put(ByteStringDecoder.decode(new byte[]{}, 154), buildRequestItems(keys));
                    params.put(ByteStringDecoder.decode(new byte[]{}, 147), ContextProvider.getChannel());
                    params.put(ByteStringDecoder.decode(new byte[]{}, 192), ByteStringDecoder.decode(new byte[]{}, 130));
                    params.put(StringDecoder2.decode(new byte[]{}, 26), ByteStringDecoder.decode(new byte[]{}, 153));
                    String url = ConfigHolder.getInstance().getConfigUrl();
                    Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 1), ByteStringDecoder.decode(new byte[]{}, 27) + url);
                    // The request blocks the calling thread until the reply or an exception
                    // arrives. Exceptions are logged by the catch below.
                    String response = HttpUtils.send(url, params, true);
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 205), StringDecoder2.decode(new byte[]{}, 254) + response);
                    parseResponse(response, keys);
                } catch (Exception e) {
                    Logger2.error(ByteStringDecoder.decode(new byte[]{}, 218), ByteStringDecoder.decode(new byte[]{}, 7) + e.getMessage());
                } finally {
                    // Cleared in finally so a failed request does not block all later ones.
                    requesting.set(false);
                }

            }
        }
    }

    /**
     * Every entry in one reply gets the same expiry, computed once below.
     */
    private static void applyConfigs(JSONArray configs, List<String> keys) throws JSONException {
        Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 181), ByteStringDecoder.decode(new byte[]{}, 5));
        // Entries expire at a random point between one and two days from now.
        long expireAt = System.currentTimeMillis() + 86400000L + (long) (new Random()).nextInt(86400000);
        // An empty or missing array means nothing was returned, so all requested keys get
        // placeholder records.
        if (configs != null && configs.length() > 0) {
            List<String> receivedKeys = new ArrayList<>();

            for (int index = 0; index < configs.length(); ++index) {
                JSONObject config = configs.optJSONObject(index);
                String name;
                if (config == null) {
                    name = "";
                } else {
                    name = config.optString(StringDecoder2.decode(new byte[]{}, 255));
                }

                Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 242), StringDecoder2.decode(new byte[]{}, 29) + name);
                // Entries without a name are skipped and do not count as received.
                if (!TextUtils.isEmpty(name)) {
                    receivedKeys.add(name);
                    applyConfig(name, config, expireAt);
                }
            }

            // Requested keys that got no entry may still receive placeholders; see
            // removeStaleKeys.
            removeStaleKeys(keys, expireAt, receivedKeys);
        } else {
            storeKeys(keys, expireAt);
        }

    }

    /**
     * Chooses how to store one named entry by comparing its version with the stored one and then
     * reading its action.
     */
    private static void applyConfig(String name, JSONObject config, long expireAt) throws JSONException {
        int version;
        if (config == null) {
            version = 0;
        } else {
            version = config.optInt(StringDecoder2.decode(new byte[]{}, 166));
        }

        int storedVersion = ConfigManager.getInstance().getExtraInt(name);
        Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 214), ByteStringDecoder.decode(new byte[]{}, 248) + storedVersion + StringDecoder2.decode(new byte[]{}, 242) + version);
        // Example: stored 3 with incoming 3 or 2 only refreshes the expiry; stored 3 with incoming
        // 4, or stored 0 with any version, goes on to the action check.
        if (storedVersion > 0 && version <= storedVersion) {
            storeKeyOnly(config, expireAt);
        } else {
            int action;
            if (config != null) {
                action = config.optInt(StringDecoder2.decode(new byte[]{}, 164));
            } else {
                action = -1;
            }

            Logger2.debug(StringDecoder2.decode(new byte[]{}, 203), StringDecoder2.decode(new byte[]{}, 158) + action);
            // A missing action reads as 0 and takes the partial path. Any value other than 0, 1 or
            // 2 is logged and nothing is saved.
            if (action != 0 && action != 1) {
                if (action == 2) {
                    storeFullConfig(config, expireAt);
                } else {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 6), ByteStringDecoder.decode(new byte[]{}, 217));
                }
            } else {
                storePartialConfig(config, expireAt, version);
            }
        }

    }

    /**
     * Stores content, name and weight, and merges the incoming rules with those already stored for
     * the name.
     */
    private static void storeFullConfig(JSONObject config, long expireAt) {
        ArrayList<StoredRecord> records = new ArrayList<>();
        // Without this field no record is built, and only a log line results.
        if (config != null && config.has(StringDecoder2.decode(new byte[]{}, 196))) {
            StoredRecord record = new StoredRecord();
            record.content = config.optString(ByteStringDecoder.decode(new byte[]{}, 125));
            String name = config.optString(StringDecoder2.decode(new byte[]{}, 39));
            record.name = name;
            // createdAt is filled with the weight here, not with a time.
            record.createdAt = (long) parseWeight(config);
            record.updatedAt = expireAt;
            // mergeRules returns null on failure, so extras may be null.
            record.extras = mergeRules(name, config);
            records.add(record);
        } else {
            Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 83));
        }

        if (!records.isEmpty()) {
            ConfigManager.getInstance().saveAsync(records);
        } else {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 240), StringDecoder2.decode(new byte[]{}, 166));
        }

    }

    /**
     * Saves a record with only the name and the new expiry set, extending how long the current
     * entry counts as fresh.
     */
    private static void storeKeyOnly(JSONObject config, long expireAt) {
        ArrayList<StoredRecord> records = new ArrayList<>();
        if (config != null) {
            StoredRecord record = new StoredRecord();
            record.name = config.optString(ByteStringDecoder.decode(new byte[]{}, 204));
            record.updatedAt = expireAt;
            records.add(record);
        }

        if (!records.isEmpty()) {
            ConfigManager.getInstance().saveAsync(records);
        } else {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 177), StringDecoder2.decode(new byte[]{}, 26));
        }

    }

    /**
     * Stores the whole incoming object as extras, keeping the stored rules when the update carries
     * none.
     */
    private static void storePartialConfig(JSONObject config, long expireAt, int version) throws JSONException {
        ArrayList<StoredRecord> records = new ArrayList<>();
        if (config != null) {
            StoredRecord record = new StoredRecord();
            record.content = config.optString(ByteStringDecoder.decode(new byte[]{}, 35));
            record.name = config.optString(StringDecoder2.decode(new byte[]{}, 78));
            record.createdAt = (long) parseWeight(config);
            record.updatedAt = expireAt;
            if (!config.has(ByteStringDecoder.decode(new byte[]{}, 251))) {
                // Carry over the rules of the stored entry when the update brings none.
                StoredRecord stored = ConfigManager.getInstance().getEntry(record.name);
                if (stored != null) {
                    JSONObject storedExtras = stored.extras;
                    if (storedExtras != null && storedExtras.optJSONArray(StringDecoder2.decode(new byte[]{}, 34)) != null) {
                        JSONArray rules = stored.extras.optJSONArray(StringDecoder2.decode(new byte[]{}, 63));
                        // This writes into the incoming object itself, which then becomes extras
                        // below.
                        config.put(StringDecoder2.decode(new byte[]{}, 206), rules);
                    }
                }
            }

            record.extras = config;
            records.add(record);
        }

        if (!records.isEmpty()) {
            ConfigManager.getInstance().saveAsync(records);
        } else {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 187));
        }

    }

    // Reads the weight, falling back to 100 when it is missing or outside 0..100.
    private static int parseWeight(JSONObject config) {
        int weight = 100;

        try {
            int value = config.optInt(StringDecoder2.decode(new byte[]{}, 60), 100);
            // Example: 40 is kept, while 150 or -5 leave the weight at 100.
            if (value >= 0 && value <= 100) {
                weight = value;
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 28), StringDecoder2.decode(new byte[]{}, 67) + e.getMessage());
        }

        return weight;
    }

    /**
     * Reads the rule array from the stored entry's extras, merges the incoming rules into it, and
     * writes the result back into config.
     */
    private static JSONObject mergeRules(String name, JSONObject config) {
        try {
            StoredRecord stored = ConfigManager.getInstance().getEntry(name);
            JSONArray storedRules = null;
            if (stored != null && stored.extras != null) {
                storedRules = stored.extras.optJSONArray(StringDecoder2.decode(new byte[]{}, 103));
            }

            JSONArray incomingRules = config.optJSONArray(ByteStringDecoder.decode(new byte[]{}, 144));
            config.put(StringDecoder2.decode(new byte[]{}, 187), mergeArrays(storedRules, incomingRules));
            return config;
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 102), ByteStringDecoder.decode(new byte[]{}, 248) + e.toString());
            // On failure the caller receives null and stores it as extras.
            return null;
        }
    }

    // Replaces stored rules with incoming ones of the same key and appends the incoming rules that qualify.
    private static JSONArray mergeArrays(JSONArray stored, JSONArray incoming) {
        try {
            if (incoming != null) {
                for (int index = 0; index < incoming.length(); ++index) {
                    JSONObject rule = incoming.optJSONObject(index);
                    String ruleKey = rule.optString(StringDecoder2.decode(new byte[]{}, 120));

                    // Only the first stored rule with the same key is removed. Because removal
                    // comes before the check below, a rule that fails the check deletes its stored
                    // match without replacing it.
                    for (int storedIndex = 0; stored != null && storedIndex < stored.length(); ++storedIndex) {
                        if (TextUtils.equals(ruleKey, stored.optJSONObject(storedIndex).optString(ByteStringDecoder.decode(new byte[]{}, 216)))) {
                            // Removes from the array taken from the stored entry, changing that
                            // array in place.
                            stored.remove(storedIndex);
                            break;
                        }
                    }

                    if (!rule.has(StringDecoder2.decode(new byte[]{}, 169))
                            || rule.has(StringDecoder2.decode(new byte[]{}, 98))
                            && !TextUtils.equals(rule.optString(StringDecoder2.decode(new byte[]{}, 249)), StringDecoder2.decode(new byte[]{}, 185))) {
                        // A null stored array is created on the first rule that qualifies.
                        if (stored == null) {
                            stored = new JSONArray();
                        }

                        stored.put(rule);
                    }
                }
            }
        } catch (Exception e) {
            // A null incoming rule or stored rule throws inside the loop; the array is then
            // returned as merged so far.
            Logger2.error(StringDecoder2.decode(new byte[]{}, 115), StringDecoder2.decode(new byte[]{}, 209) + e.toString());
        }

        return stored;
    }

    private static void removeStaleKeys(List<String> keys, long expireAt, List<String> receivedKeys) {
        try {
            // Only the sizes are compared. Example: requested [a, b] with received [a] saves a
            // placeholder for b, while requested [a, b] with received [a, c] saves nothing.
            if (keys.size() != receivedKeys.size()) {
                // removeAll changes the caller's list, leaving only the requested keys that were
                // not received.
                keys.removeAll(receivedKeys);
                storeKeys(keys, expireAt);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 43), ByteStringDecoder.decode(new byte[]{}, 232) + e.toString());
        }

    }

    /**
     * Builds one placeholder per key and saves them all in a single saveAsync call, including when
     * the list is empty.
     */
    private static void storeKeys(List<String> keys, long expireAt) {
        try {
            ArrayList<StoredRecord> records = new ArrayList<>();

            for (int index = 0; index < keys.size(); ++index) {
                StoredRecord record = new StoredRecord();
                record.name = keys.get(index);
                // Placeholders get the default weight of 100 and no content or extras.
                record.createdAt = 100L;
                record.updatedAt = expireAt;
                records.add(record);
            }

            ConfigManager.getInstance().saveAsync(records);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 98), ByteStringDecoder.decode(new byte[]{}, 172) + e.toString());
        }

    }

    public static void parseInBackground(JSONObject json) {
        // Hands the object to a DelayedEventTask on TaskExecutor and returns without waiting.
        TaskExecutor.execute(new DelayedEventTask(json));
    }

    public static class ConfigHandler extends Handler {
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 100), StringDecoder2.decode(new byte[]{}, 129) + message.what);
            // Only message code 0 is handled; others are just logged.
            if (message.what == 0) {
                if (message.obj != null) {
                    try {
                        // A non-String obj throws ClassCastException here, which is caught and
                        // logged.
                        String result = (String) message.obj;
                        Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 244), ByteStringDecoder.decode(new byte[]{}, 41) + result);
                        // The result is passed to a ResultTask through TaskExecutor rather than
                        // handled in handleMessage.
                        TaskExecutor.execute(new ResultTask(this, result));
                    } catch (Exception e) {
                        Logger2.error(ByteStringDecoder.decode(new byte[]{}, 211), StringDecoder2.decode(new byte[]{}, 156) + e.getMessage());
                    }
                } else {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 157), ByteStringDecoder.decode(new byte[]{}, 152));
                }
            }

        }


        /**
         * Delegates to the private looper-only constructor; the task argument is not stored.
         */
        public ConfigHandler(Looper looper, FetchTask task) {
            this(looper);

        }
    }
}
