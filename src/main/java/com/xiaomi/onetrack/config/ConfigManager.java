/*
 * Keeps configuration records in an in-memory cache keyed by name, backed by a SQLite database
 * reached through an EventDbHelper, and answers typed lookups from them. saveAsync posts a
 * BatchInsertTask to WorkHandler. The save path upserts each record in one transaction and marks
 * its name for reload. Reads through getEntry and findItem call loadEntry when a name is not
 * cached or is marked. loadEntry runs a RecordLoadTask on the worker, waits up to five seconds,
 * caches the result and clears the mark. The typed getters pick an object out of a JSON array in a
 * record's extras and return the caller's default on any miss or error.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.schedule.WorkHandler;
import com.xiaomi.onetrack.util.Logger2;

import stringguard.core.runtime.decode.impl.StringDecoder;
import stringguard.core.runtime.decode.impl.StringDecoder2;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager {

    private static final int MAX_PERCENT = 100;
    private static final String TAG = null;

    /**
     * Cache of loaded records by config name; only loadEntry writes to it.
     */
    private ConcurrentHashMap<String, StoredRecord> entries = new ConcurrentHashMap<>();
    /**
     * Reload marks per config name: saveEntries sets them to true and a successful loadEntry sets
     * them to false. A name with no mark and a cached record is served from the cache without
     * reloading.
     */
    private ConcurrentHashMap<String, Boolean> reloadFlags = new ConcurrentHashMap<>();
    private EventDbHelper dbHelper;

    /**
     * Ignores its argument and delegates to the private constructor; Holder passes null here.
     */
    public ConfigManager(BatchInsertTask task) {
        this();
    }

    /**
     * The context is read once, when Holder's class is first initialised, so ContextProvider must
     * already hold it by the first getInstance call.
     */
    private ConfigManager() {
        Context context = ContextProvider.getContext();
        dbHelper = new EventDbHelper(context);
    }

    /**
     * Holder idiom: the JVM builds the single instance lazily and thread-safely on the first call.
     */
    public static ConfigManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * 保存更新下来的配置，并标记对应的config需要刷新
     *
     * @param list 更新下来的配置文件
     */
    public void saveAsync(ArrayList<StoredRecord> list) {
        // Returns at once and the write runs later on WorkHandler, so a lookup made right after
        // may still see the previously cached record.
        BatchInsertTask task = new BatchInsertTask(this, list);
        WorkHandler.post(task);
    }

    /**
     * Inserts or updates every record of the list in one transaction, then marks each name for
     * reload. Any exception skips setTransactionSuccessful, so endTransaction rolls back every row
     * of the batch. Names marked before the failure stay marked and are reloaded on their next
     * lookup.
     */
    private void saveEntries(ArrayList<StoredRecord> list) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // Built once and reused for both the count and the update, with its single placeholder
            // bound to entry.name.
            String whereClause = StringDecoder.decode(new byte[]{}, 254);
            for (StoredRecord entry : list) {
                ContentValues values = new ContentValues();
                values.put(StringDecoder2.decode(new byte[]{}, 47), entry.name);
                values.put(StringDecoder.decode(new byte[]{}, 110), entry.updatedAt);
                // Null extras or content are left out of the values, so an update keeps the stored
                // column as it is and an insert gets the column default.
                if (null != entry.extras) {
                    values.put(StringDecoder.decode(new byte[]{}, 254), entry.extras.toString());
                }

                if (null != entry.content) {
                    values.put(StringDecoder.decode(new byte[]{}, 109), entry.content);
                }
                // Upsert: if a row already matches the name it is updated (num is the changed-row
                // count), otherwise a new row is inserted and resultID is its row id, or -1 on
                // failure.
                if (DatabaseUtils.queryNumEntries(db, StringDecoder.decode(new byte[]{}, 57), whereClause, new String[]{entry.name}) > 0) {
                    int num = db.update(StringDecoder.decode(new byte[]{}, 161), values, whereClause, new String[]{entry.name});
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 242) + num);
                } else {
                    long resultID = db.insert(StringDecoder.decode(new byte[]{}, 55), null, values);
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 37), StringDecoder2.decode(new byte[]{}, 179) + resultID);
                }
                // 对应一个config 文件刷新
                reloadFlags.put(entry.name, true);
            }
            // Without this, the endTransaction call in finally would roll back all rows written
            // above.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 44), e);
        } finally {
            try {
                if (db != null) {
                    // Wrapped in its own try so that a failure while ending the transaction is
                    // logged instead of thrown onto the worker thread.
                    db.endTransaction();
                }
            } catch (Exception e) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 56), StringDecoder2.decode(new byte[]{}, 97) + e);
            }
        }
    }

    /**
     * Blocks the caller with no timeout until the delete task has run on WorkHandler; any
     * exception is printed and swallowed.
     */
    public void removeEntry(String configName) {
        RecordDeleteTask task = new RecordDeleteTask(this, configName);
        // A null result makes get() serve only to wait for the Runnable to complete.
        FutureTask<Void> ft = new FutureTask<>(task, null);
        WorkHandler.post(ft);
        try {
            ft.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果config重新加载了，或者没有加载过config文件，那么需要重新初始化config.
     *
     * @param configName config文件的名字
     */
    public StoredRecord getEntry(String configName) {
        // A null or empty name returns null without touching the cache. A load that fails or times
        // out still returns whatever was cached before, which may be an older record or null.
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 56) + configName);
        if (!TextUtils.isEmpty(configName)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 255), StringDecoder2.decode(new byte[]{}, 32) + reloadFlags + StringDecoder.decode(new byte[]{}, 210) + String.valueOf(entries.get(configName)));
            try {
                // containsKey is checked first so the Boolean is never null when it is unboxed.
                if (entries.get(configName) == null || (reloadFlags.containsKey(configName) && reloadFlags.get(configName))) {
                    loadEntry(configName);
                }
            } catch (Exception e) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 220), StringDecoder2.decode(new byte[]{}, 244) + e.getMessage());
            }
            return entries.get(configName);
        } else {
            return null;
        }
    }

    /**
     * 查询configName对应配置中item项的bool值
     *
     * @param configName config key
     * @param item       item key
     */
    public boolean getFlag(String configName, String item) {
        // Returns true only when the record's extras contain the item and optBoolean reads it as
        // true; it returns false for a missing record, missing extras, a missing item or any
        // error.
        try {
            StoredRecord entry = getEntry(configName);
            if (entry != null && entry.extras != null && entry.extras.has(item)) {
                return entry.extras.optBoolean(item);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 153), StringDecoder2.decode(new byte[]{}, 92) + e.toString());
        }

        return false;
    }

    public String getValue(String configName) {
        StoredRecord entry = getEntry(configName);
        // A missing record yields "", but a record whose content is null yields null.
        return entry != null ? entry.content : "";
    }

    /**
     * key selects an object from the record's array through findItem, and actual names the field
     * read from it. For example, a matching object without that field makes getString throw, which
     * is logged and yields def.
     */
    public String getString(String configName, String key, String actual, String def) {
        try {
            JSONObject jsonObject = findItem(configName, key);
            if (null == jsonObject) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 15), StringDecoder2.decode(new byte[]{}, 198));
                return def;
            }
            return jsonObject.getString(actual);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 67) + e.toString());
        }
        return def;
    }

    /**
     * Same lookup as getString; getInt converts numbers, so a stored 3.7 becomes 3, and a value
     * that cannot be converted throws and yields def.
     */
    public int getInt(String configName, String key, String actual, int def) {
        try {
            JSONObject jsonObject = findItem(configName, key);
            if (null == jsonObject) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 69));
                return def;
            }
            return jsonObject.getInt(actual);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 28) + e.toString());
        }
        return def;
    }

    /**
     * 未单独配置时返回记录中的值
     *
     * @param configName configName
     * @return 过期时间
     */
    public long getExpireTime(String configName, String key) {
        // An empty name, a record that cannot be loaded, or an exception yields 100. Here only a
        // missing record triggers a load, but the getInt call goes through findItem, which also
        // honours the reload mark.
        if (TextUtils.isEmpty(configName)) {
            return 100L;
        } else {
            try {
                if (entries.get(configName) == null) {
                    loadEntry(configName);
                }
                if (entries.get(configName) != null) {
                    int expireTime = getInt(configName, key, StringDecoder.decode(new byte[]{}, 159), -1);
                    // -1 serves as the not-found marker, so an item whose configured value is
                    // exactly -1 also falls back to the record's createdAt.
                    if (expireTime == -1) {
                        StoredRecord entry = entries.get(configName);
                        if (entry != null) {
                            Logger2.debug(StringDecoder2.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 87) + entry.createdAt);
                            return entry.createdAt;
                        }
                    }
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 67) + expireTime);
                    return expireTime;
                }
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 130), StringDecoder2.decode(new byte[]{}, 232) + e.toString());
            }
            Logger2.debug(StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 30));
            return 100L;
        }
    }

    /**
     * getBoolean accepts a JSON boolean or the strings "true"/"false"; anything else throws and
     * yields def.
     */
    public boolean getBoolean(String configName, String key, String actual, boolean def) {
        try {
            JSONObject jsonObject = findItem(configName, key);
            if (null == jsonObject) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 116), StringDecoder2.decode(new byte[]{}, 40));
                return def;
            }
            return jsonObject.getBoolean(actual);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 203) + e.toString());
        }
        return def;
    }

    /**
     * Same lookup as getString, converting the field with getDouble and returning def on any miss.
     */
    public double getDouble(String configName, String key, String actual, double def) {
        try {
            JSONObject jsonObject = findItem(configName, key);
            if (null == jsonObject) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 240));
                return def;
            }
            return jsonObject.getDouble(actual);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 186) + e.toString());
        }
        return def;
    }

    /**
     * Same lookup as getString, converting the field with getLong and returning def on any miss.
     */
    public long getLong(String configName, String key, String actual, long def) {
        try {
            JSONObject jsonObject = findItem(configName, key);
            if (null == jsonObject) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 67), StringDecoder2.decode(new byte[]{}, 125));
                return def;
            }
            return jsonObject.getLong(actual);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 214) + e.toString());
        }
        return def;
    }

    /**
     * 在工作线程中加载config，最多等待5秒
     */
    public void loadEntry(String configName) {
        // On a timeout, an exception or a null result, the cache and the reload mark stay as they
        // were, so the next lookup tries again. A timed-out task is not cancelled and may still
        // finish on the worker.
        RecordLoadTask task = new RecordLoadTask(this, configName);
        FutureTask<StoredRecord> ft = new FutureTask<>(task);
        WorkHandler.post(ft);
        StoredRecord entry;
        try {
            entry = ft.get(5, TimeUnit.SECONDS);
            if (null != entry) {
                entries.put(configName, entry);
                // Clearing the mark stops later lookups from reloading until the next save marks
                // this name again.
                reloadFlags.put(configName, false);
                if (Logger2.isDebug) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 226), StringDecoder2.decode(new byte[]{}, 199) + configName + StringDecoder2.decode(new byte[]{}, 109) + entry.toString());
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 22) + e.toString());
        }
    }

    /**
     * Public entry point to clampPercent.
     */
    public static int parsePercent(JSONObject extras) {
        return clampPercent(extras);
    }

    public String getExtra(String configName) {
        StoredRecord entry = getEntry(configName);
        if (entry != null && entry.extras != null) {
            // optString gives "" when the key is absent.
            return entry.extras.optString(StringDecoder2.decode(new byte[]{}, 170));
        } else {
            return "";
        }
    }

    public int getExtraInt(String configName) {
        StoredRecord entry = getEntry(configName);
        if (entry != null && entry.extras != null) {
            // optInt gives 0 when the key is absent or its value is not numeric.
            return entry.extras.optInt(StringDecoder.decode(new byte[]{}, 146));
        }
        return 0;
    }

    /**
     * Scans the array in order and returns the first object whose field equals key, so with
     * duplicates the earliest one wins. An element that is not an object makes getJSONObject
     * throw, which ends the scan and returns null.
     */
    private JSONObject findItem(String configName, String key) {
        if (TextUtils.isEmpty(configName) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            if (null == entries.get(configName) || (reloadFlags.containsKey(configName) && reloadFlags.get(configName))) {
                loadEntry(configName);
            }
            StoredRecord entry = entries.get(configName);
            if (entry == null || entry.extras == null) {
                return null;
            }
            JSONArray whiteList = entry.extras.optJSONArray(StringDecoder.decode(new byte[]{}, 210));
            if (whiteList == null) {
                return null;
            }
            JSONObject jsonObject;
            for (int i = 0; i < whiteList.length(); i++) {
                jsonObject = whiteList.getJSONObject(i);
                if (TextUtils.equals(key, jsonObject.optString(StringDecoder2.decode(new byte[]{}, 128)))) {
                    if (Logger2.isDebug) {
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 122) + (jsonObject != null ? jsonObject.toString() : ""));
                    }
                    return jsonObject;
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder2.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 207) + e.toString());
        }
        return null;
    }

    /**
     * Static accessor that exposes the private helper to callers outside the instance.
     */
    public static EventDbHelper getDbHelper(ConfigManager configEntity) {
        return configEntity.dbHelper;
    }

    /**
     * Static bridge to the private saveEntries; the raw list is passed through unchecked.
     */
    public static void persistEntries(ConfigManager configEntity, ArrayList arrayList) {
        configEntity.saveEntries(arrayList);
    }

    /**
     * Yields 100 when the field is absent, out of range or unreadable. For example, 150 and -5
     * both become 100, while 0 and 100 are kept; a null object throws inside the try and also
     * yields 100.
     */
    private static int clampPercent(JSONObject jsonObject) {
        int percent;
        percent = MAX_PERCENT;
        try {
            percent = jsonObject.optInt(StringDecoder2.decode(new byte[]{}, 125), MAX_PERCENT);
            if (percent < 0 || percent > MAX_PERCENT) {
                percent = MAX_PERCENT;
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 12), StringDecoder2.decode(new byte[]{}, 110) + e.getMessage());
        }
        return percent;
    }


    /**
     * Holds the single instance, created with a null task argument when this class is initialised.
     */
    public static class Holder {
        private static final ConfigManager instance = new ConfigManager(null);

        private Holder() {

        }

        public static ConfigManager getInstance() {
            return instance;
        }
    }
}
