/*
 * Keeps analytics events as JSON rows in a local SQLite database and sends them to a server in
 * batches. Events come in through saveRecords or insertRecord; uploadRecords checks canUpload,
 * then on a pool thread reads rows, rebuilds each with parseRecord, deletes those rows, and posts
 * the compressed batch. When a post or its reply fails, the batch goes back into the table through
 * uploadData or saveRecords. The uploading flag is shared by callers and the worker thread so that
 * one batch is in flight at a time, and init must run first because dbHelper starts null.
 */
package app.cache.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;

import app.lib.text.codec.strings.StringDecoder;
import app.lib.text.codec.strings.StringDecoder2;
import app.ads.banner.core.http.HttpClientManager;
import app.ads.banner.core.http.HttpResponse;
import app.util.LogUtils;
import app.sdk.base.common.util.SpKeys;
import app.util.SpStore;
import app.util.TimeSync;
import app.event.config.SdkCore;
import app.core.AppConfig;
import ad.support.ThreadPools;
import app.sdk.analytics.device.DeviceInfo;
import app.sdk.remote.config.request.RewardVideoLoader;
import app.remote.config.event.tracker.ActivityUtils;
import app.timing.LongHolder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used as one shared instance; database methods check or rely on dbHelper, which only init sets.
 */
public class EventCache {
    public DatabaseHelper dbHelper;
    public static EventCache instance;

    /**
     * Static accessor that the anonymous worker in uploadRecords uses to reach dbHelper on its
     * pool thread.
     */
    public static DatabaseHelper getDbHelper(EventCache eventCache) {
        return eventCache.dbHelper;
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards; callers still
     * need init before rows can be stored.
     */
    public static EventCache getInstance() {
        if (instance == null) {
            instance = new EventCache();
        }
        return instance;
    }

    /**
     * ids is spliced between two fixed pieces of SQL text, so it must be the separator-joined id
     * list that uploadRecords builds. Errors are logged and not thrown, so on failure the rows
     * simply stay in the table.
     */
    public void deleteRecords(String ids) {
        if (this.dbHelper == null) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 225));
            return;
        }
        try {
            this.dbHelper.getWritableDatabase().execSQL(StringDecoder2.decode(new byte[]{}, 75) + ids + StringDecoder2.decode(new byte[]{}, 138));
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 170) + ids + StringDecoder2.decode(new byte[]{}, 243));
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 186), th.getMessage());
        }
    }

    /**
     * Creates the helper only once, with schema version 1; later calls, even with another context,
     * keep the first helper.
     */
    public void init(Context context) {
        if (this.dbHelper == null) {
            this.dbHelper = new DatabaseHelper(context, StringDecoder.decode(new byte[]{}, 59), null, 1);
        }
    }

    /**
     * 1 while a batch is being read or posted and 0 otherwise; canUpload refuses to start while it
     * is 1, so each finishing path of the worker sets it back to 0.
     */
    public int uploading = 0;

    /**
     * Copies settings from a successful upload reply into preferences. Each of the first three
     * keys is written only while it is still empty, so the first non-empty value received is kept
     * and later replies never overwrite it.
     */
    public void saveConfig(JSONObject config) {
        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 242));
        if (TextUtils.isEmpty(SpStore.getString(SpKeys.SP_KEY_1, ""))) {
            String str = StringDecoder2.decode(new byte[]{}, 115);
            String SP_KEY_11 = SpKeys.SP_KEY_1;
            String merchantConfig = config.optString(str);
            if (!TextUtils.isEmpty(merchantConfig)) {
                SpStore.putString(SP_KEY_11, merchantConfig);
                LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 53) + merchantConfig);
            }
        }
        if (TextUtils.isEmpty(SpStore.getString(SpKeys.SP_KEY_2, ""))) {
            String str = StringDecoder2.decode(new byte[]{}, 85);
            String SP_KEY_22 = SpKeys.SP_KEY_2;
            String userConfig = config.optString(str);
            if (!TextUtils.isEmpty(userConfig)) {
                SpStore.putString(SP_KEY_22, userConfig);
                LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 126), StringDecoder2.decode(new byte[]{}, 239) + userConfig);
            }
        }
        if (TextUtils.isEmpty(SpStore.getString(SpKeys.SP_KEY_3, ""))) {
            String str = StringDecoder2.decode(new byte[]{}, 235);
            String SP_KEY_33 = SpKeys.SP_KEY_3;
            String ieConfig = config.optString(str);
            if (!TextUtils.isEmpty(ieConfig)) {
                SpStore.putString(SP_KEY_33, ieConfig);
                LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 219), StringDecoder2.decode(new byte[]{}, 110) + ieConfig);
            }
        }
        // Runs only when AppConfig reports not enabled, and only if both reply fields are
        // non-empty; then it sets an int flag to 1, hands the pair to SdkCore, and sets a boolean
        // flag.
        if (!AppConfig.getInstance().isEnabled()) {
            String recordError = StringDecoder.decode(new byte[]{}, 218);
            String str = StringDecoder2.decode(new byte[]{}, 245);
            String result = config.optString(recordError);
            String error = config.optString(str);
            if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(error)) {
                SpStore.putInt(StringDecoder2.decode(new byte[]{}, 226), 1);
                SdkCore.getInstance().recordAdInfo(result, error, 0);
                SpStore.putBoolean(StringDecoder.decode(new byte[]{}, 77), true);
                String marketingId = StringDecoder2.decode(new byte[]{}, 251);
                LogUtils.logDebug(marketingId, StringDecoder2.decode(new byte[]{}, 42) + error + marketingId + result);
            }
        }
    }

    // Returns true when an upload must be skipped.
    public boolean canUpload() {
        // Checks run in a fixed order and the first match skips the upload: a batch already in
        // flight, no network, time not yet synced, missing device info, then a missing database
        // helper.
        if (this.uploading == 1) {
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 29));
            return true;
        }
        if (!AppConfig.getInstance().isNetworkAvailable(ActivityUtils.getInstance().context)) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 12), StringDecoder2.decode(new byte[]{}, 185));
            return true;
        }
        // Starts a time sync and skips this round; a later call can proceed once synced becomes
        // true.
        if (!TimeSync.getInstance().synced) {
            TimeSync.getInstance().sync();
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 235));
            return true;
        }
        long now = System.currentTimeMillis();
        long syncTime = LongHolder.getInstance().value;
        // A stored value of 0 is checked on its own, because the one-minute window below never
        // matches it: now minus 0 is far above 60000.
        if (syncTime == 0 && (TextUtils.isEmpty(DeviceInfo.getInstance().getDeviceModel()) || TextUtils.isEmpty(DeviceInfo.getInstance().getLocale()))) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 46), StringDecoder2.decode(new byte[]{}, 51) + syncTime + StringDecoder.decode(new byte[]{}, 41));
            return true;
        }
        // Within 60000 ms of the stored value, a missing model or locale still blocks the upload.
        // For example, 30000 ms after it with an empty model skips; at 90000 ms the upload goes
        // ahead even with the model empty.
        if (now - syncTime <= 60000L && (TextUtils.isEmpty(DeviceInfo.getInstance().getDeviceModel()) || TextUtils.isEmpty(DeviceInfo.getInstance().getLocale()))) {
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 116));
            return true;
        }
        if (this.dbHelper == null) {
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 57));
            return true;
        }
        return false;
    }

    /**
     * Returns the integer in the first column of the first row, or -1 if anything throws,
     * including a null dbHelper. The finally block closes the cursor on both paths.
     */
    public synchronized int countRecords() {
        int count = -1;
        Cursor cursor = null;
        try {
            cursor = this.dbHelper.getWritableDatabase().rawQuery(StringDecoder.decode(new byte[]{}, 64), null);
            cursor.moveToFirst();
            int cnt = cursor.getInt(0);
            return cnt;
        } catch (Throwable th) {
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 203), StringDecoder2.decode(new byte[]{}, 233) + th.getMessage());
            return count;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stores each array element as its own row under one fixed event name. The first element that
     * fails stops the loop, and elements inserted before it stay in the table.
     */
    public void saveRecords(JSONArray events) {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 192));
        try {
            for (int i = 0; i < events.length(); i++) {
                insertRecord(StringDecoder2.decode(new byte[]{}, 5), events.getJSONObject(i).toString());
            }
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 43) + th);
        }
    }

    /**
     * Both values are passed as bind arguments rather than joined into the SQL text. With no
     * helper the event is dropped after a log line.
     */
    public void insertRecord(String eventName, String eventData) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 40) + eventName);
        if (this.dbHelper == null) {
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 241));
            return;
        }
        try {
            this.dbHelper.getWritableDatabase().execSQL(StringDecoder.decode(new byte[]{}, 177), new String[]{eventName, eventData});
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 181), th.getMessage());
        }
    }

    /**
     * Second attempt for a batch that uploadRecords has already deleted from the table. This call
     * uses getSessionId as the key, where uploadRecords uses getAppKey. Success here is HTTP 200
     * alone; any other code or exception puts the events back through saveRecords so that a later
     * batch carries them. uploading is reset on each branch.
     */
    public void uploadData(final byte[] body, final JSONArray events) {
        try {
            HttpClientManager httpClient = HttpClientManager.getInstance();
            String appKey = AppConfig.getInstance().getSessionId();
            HttpResponse response = httpClient.postBytes(appKey, body);
            int code = response.getCode();
            if (code == 200) {
                uploading = 0;
                LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 181), StringDecoder2.decode(new byte[]{}, 41));
            } else {
                String errorMsg = StringDecoder2.decode(new byte[]{}, 127);
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 122) + code + errorMsg + response.getMessage());
                uploading = 0;
                saveRecords(events);
            }
        } catch (Throwable th) {
            uploading = 0;
            th.printStackTrace();
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 88) + th);
            saveRecords(events);
        }
    }

    /**
     * Synchronized so two callers cannot both pass canUpload before the flag is set to 1; the flag
     * is raised before the work is queued.
     */
    public synchronized void uploadRecords() {
        if (canUpload()) {
            return;
        }
        uploading = 1;
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = EventCache.getDbHelper(EventCache.this).getWritableDatabase();
                // The value returned by getUploadInterval is appended to the query text, so it
                // shapes which rows are read.
                String sql = StringDecoder.decode(new byte[]{}, 25) + AppConfig.getInstance().getUploadInterval();
                Cursor cursor = db.rawQuery(sql, null);
                StringBuffer idsToDelete = new StringBuffer();
                int size = cursor.getCount();
                // With nothing stored, the cursor is closed and the flag cleared before returning,
                // so the next call is not blocked.
                if (size == 0) {
                    cursor.close();
                    uploading = 0;
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 211));
                    return;
                }
                // Stays null until the rows have been deleted, so the catch block re-saves records
                // only when they are no longer in the table.
                JSONArray deletedRecords = null;
                try {
                    JSONObject uploadData = RewardVideoLoader.getInstance().buildJson();
                    String str = StringDecoder2.decode(new byte[]{}, 224);
                    String locale = DeviceInfo.getInstance().getLocale();
                    uploadData.put(str, locale);
                    String str2 = StringDecoder.decode(new byte[]{}, 119);
                    String deviceModel = DeviceInfo.getInstance().getDeviceModel();
                    uploadData.put(str2, deviceModel);
                    String str3 = StringDecoder2.decode(new byte[]{}, 176);
                    long date = TimeSync.getInstance().getCurrentDate().getTime();
                    uploadData.put(str3, date);
                    String str4 = StringDecoder2.decode(new byte[]{}, 118);
                    uploadData.put(str4, size);

                    // The array is taken from the object that buildJson returned, and the rebuilt
                    // rows are appended to it in place, so they are part of uploadData when it is
                    // serialized.
                    JSONArray recordsArray2 = uploadData.getJSONArray(StringDecoder.decode(new byte[]{}, 241));

                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 126)));
                        String data = cursor.getString(cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 57)));
                        recordsArray2.put(parseRecord(data));
                        String str5 = StringDecoder.decode(new byte[]{}, 241);
                        idsToDelete.append(id + str5);
                    }
                    cursor.close();
                    // Removes the final character, the separator appended after the last id.
                    if (idsToDelete.length() > 0) {
                        idsToDelete.deleteCharAt(idsToDelete.length() - 1);
                    }
                    // Rows are deleted before the post, so after this point the only copy of the
                    // batch is in recordsArray2; the failure paths re-insert from it.
                    deleteRecords(idsToDelete.toString());
                    deletedRecords = recordsArray2;
                    String jsonStr = uploadData.toString();
                    LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 19), StringDecoder2.decode(new byte[]{}, 215) + jsonStr);
                    byte[] compressedData = AppConfig.getInstance().compress(jsonStr);
                    String appKey = AppConfig.getInstance().getAppKey();
                    HttpResponse response = HttpClientManager.getInstance().postBytes(appKey, compressedData);
                    String respBody = response.getBody();
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 130), StringDecoder2.decode(new byte[]{}, 107) + appKey + StringDecoder2.decode(new byte[]{}, 150) + respBody);
                    // The HTTP status is compared as text with a fixed string. Only a match leads
                    // to parsing the body, whose own code field must also be 200 before the reply
                    // counts as success.
                    String str6 = "" + response.getCode();
                    String str7 = StringDecoder.decode(new byte[]{}, 185);
                    if (str7.equals(str6)) {
                        JSONObject respJson = new JSONObject(respBody);
                        int code = respJson.optInt(StringDecoder2.decode(new byte[]{}, 65));
                        String message = respJson.optString(StringDecoder.decode(new byte[]{}, 239));
                        if (code == 200) {
                            saveConfig(respJson);
                            uploading = 0;
                            String str8 = StringDecoder.decode(new byte[]{}, 155);
                            LogUtils.logDebug(str8, StringDecoder2.decode(new byte[]{}, 190) + code + StringDecoder.decode(new byte[]{}, 132) + message);
                        } else {
                            // Any other result posts the same compressed bytes once more through
                            // uploadData, which re-saves the events if that post also fails.
                            uploadData(compressedData, recordsArray2);
                        }
                    } else {
                        uploadData(compressedData, recordsArray2);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    uploading = 0;
                    String str9 = StringDecoder2.decode(new byte[]{}, 185);
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Records are re-inserted only if the delete already ran; an exception before
                    // it leaves the rows in the table untouched.
                    if (deletedRecords != null) {
                        saveRecords(deletedRecords);
                    }
                    LogUtils.logVerbose(str9, StringDecoder.decode(new byte[]{}, 53) + th);
                }
            }
        });
    }

    /**
     * Rebuilds one stored event for upload. It returns null when the text is not valid JSON, and
     * uploadRecords appends that result to the batch as it is. It also returns the partly edited
     * object if a later step throws.
     */
    public JSONObject parseRecord(String record) {
        JSONObject ev = null;
        try {
            ev = new JSONObject(record);
            int ts = ev.optInt(StringDecoder.decode(new byte[]{}, 90));
            // A time field is filled in only when the stored one is zero or absent.
            if (ts == 0) {
                long xlRealtime = ev.optLong(StringDecoder2.decode(new byte[]{}, 158));
                long istRealtime = SystemClock.elapsedRealtime();
                // elapsedRealtime restarts at boot, so a stored value at or above the current one
                // belongs to an earlier boot and is left alone. Otherwise the wall time is the
                // synced current time minus the elapsed gap. For example, a synced time of
                // 1,000,000 with an elapsed value of 50,000 and a stored value of 20,000 gives
                // 970,000.
                if (xlRealtime > 0 && xlRealtime < istRealtime) {
                    ev.put(StringDecoder2.decode(new byte[]{}, 217), TimeSync.getInstance().getCurrentDate().getTime() - (istRealtime - xlRealtime));
                }
            }
            // Two fields are removed from every event before it is added to the batch, whether or
            // not a time was filled in.
            ev.remove(StringDecoder2.decode(new byte[]{}, 63));
            ev.remove(StringDecoder2.decode(new byte[]{}, 95));
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 143) + th);
        }
        return ev;
    }
}
