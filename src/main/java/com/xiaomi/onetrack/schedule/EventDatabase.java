/*
 * Stores analytics events in a local SQLite table as encrypted JSON and hands them back in ordered
 * batches for sending, deleting them once sent. One shared instance is created lazily through init
 * or getInstance; its constructor opens the DatabaseHelper and queues a CleanupTask, and init also
 * registers the broadcast receiver once. Writes arrive through add, which queues a SendEventTask
 * on WorkHandler, while loadBatch and delete read and remove rows. insertEvent and delete both
 * lock on dbHelper, and they leave TrackState enabled only when the table has just been emptied.
 */
package com.xiaomi.onetrack.schedule;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.config.TrackState;
import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.context.EventInfo;
import com.xiaomi.onetrack.crypto.CipherUtils;
import com.xiaomi.onetrack.crypto.Base64Util;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsStore;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventDatabase {
    private static final boolean DEBUG = false;
    private static final String TAG = StringDecoder2.decode(new byte[]{}, 50);
    private static final String TABLE = StringDecoder2.decode(new byte[]{}, 86);
    private static final int MAX_RECORDS = 300;
    private static final int MAX_BATCH_CHARS = 307200;
    private static final int MAX_EVENT_BYTES = 204800;
    private static EventDatabase instance;
    private DatabaseHelper dbHelper;
    private static final int RETRY_LIMIT = 7;
    /**
     * A single static receiver object, so the one registration in init always refers to the same
     * instance.
     */
    private static BroadcastReceiver receiver = new EventReceiver();

    /**
     * Posting the cleanup task here means every new instance queues one on WorkHandler before any
     * caller can use it.
     */
    private EventDatabase() {
        Context context = ContextProvider.getContext();
        this.dbHelper = new DatabaseHelper(context);
        this.registerCleanup();
    }

    /**
     * Called only from init, inside the class lock and only when the instance is first created, so
     * the receiver is registered once for two actions.
     */
    private static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder2.decode(new byte[]{}, 76));
        filter.addAction(StringDecoder2.decode(new byte[]{}, 185));
        context.registerReceiver(receiver, filter);
    }

    /**
     * Static accessor for the private helper, so code outside the class can reach the database
     * object of a given instance.
     */
    public static DatabaseHelper getDbHelper(EventDatabase database) {
        return database.dbHelper;
    }

    /**
     * Deletes every row in the table. loadBatch uses this when a row is too large for a cursor to
     * read, since that row would otherwise fail every later read; any failure is only printed.
     */
    private void clearTable() {
        try {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            database.delete(StringDecoder.decode(new byte[]{}, 202), null, null);
            Logger2.debug(StringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 69));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the rows without taking the dbHelper lock. delete and the debug log in insertEvent
     * both call it while they already hold that lock.
     */
    public long count() {
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(database, StringDecoder2.decode(new byte[]{}, 129));
    }

    /**
     * Static route to the private insertEvent, for callers outside the class that already hold an
     * instance.
     */
    public static void insert(EventDatabase database, EventInfo info) {
        database.insertEvent(info);
    }

    /**
     * Creates the instance on first use with the application context; the null check here has no
     * lock, and init repeats it under the class lock.
     */
    public static EventDatabase getInstance() {
        if (instance == null) {
            Context ctx = ContextProvider.getApplicationContext();
            init(ctx);
        }
        return instance;
    }

    /**
     * Holds the dbHelper lock that delete also takes, so an insert and a delete never interleave.
     */
    private void insertEvent(final EventInfo eventInfo) {
        synchronized (this.dbHelper) {
            // Invalid events are logged by name and dropped without touching the database.
            if (!eventInfo.isValid()) {
                String eventName = eventInfo.getEventName();
                String format = StringDecoder.decode(new byte[]{}, 158) + eventName;
                Logger2.warn(StringDecoder.decode(new byte[]{}, 5), format);
                return;
            }

            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            String packageNameKey = StringDecoder.decode(new byte[]{}, 213);
            String packageName = ContextProvider.getPackageName();
            contentValues.put(packageNameKey, packageName);
            String apiVersionKey = StringDecoder.decode(new byte[]{}, 53);
            String apiVersion = ContextProvider.getAppVersion();
            contentValues.put(apiVersionKey, apiVersion);
            String eventNameKey = StringDecoder2.decode(new byte[]{}, 156);
            String eventName = eventInfo.getEventName();
            contentValues.put(eventNameKey, eventName);
            String eventVersionKey = StringDecoder.decode(new byte[]{}, 243);
            int eventVersion = eventInfo.getType2();
            Integer versionInteger = eventVersion;
            contentValues.put(eventVersionKey, versionInteger);
            String timeKey = StringDecoder.decode(new byte[]{}, 152);
            long timeStamp = System.currentTimeMillis();
            Long timeLong = timeStamp;
            contentValues.put(timeKey, timeLong);
            JSONObject jsonObject = eventInfo.getExtra();
            String jsonString = jsonObject.toString();
            // Only the extra JSON is encrypted; the package, version, event name, type and time
            // columns are stored in plain form.
            byte[] encryptedData = encrypt(jsonString);
            int dataLength = encryptedData.length;
            // The size limit is checked on the encrypted bytes, not on the JSON text, so a
            // 204800-byte blob is kept and 204801 bytes is dropped.
            int maxBytes = MAX_EVENT_BYTES;
            // Oversized events are dropped instead of stored
            if (dataLength > maxBytes) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 77));
                return;
            }
            String dataKey = StringDecoder2.decode(new byte[]{}, 7);
            contentValues.put(dataKey, encryptedData);
            String table = StringDecoder.decode(new byte[]{}, 186);
            long rowId = database.insert(table, (String) null, contentValues);
            String id = StringDecoder2.decode(new byte[]{}, 95);
            String value = StringDecoder.decode(new byte[]{}, 248) + rowId;
            Logger2.debug(id, value);
            // SQLiteDatabase.insert returns -1 on failure, and the event is then lost without
            // changing TrackState or the saved time.
            if (rowId == -1) {
                return;
            }
            boolean debugEnabled = Logger2.debugEnabled;
            if (debugEnabled) {
                String id2 = StringDecoder.decode(new byte[]{}, 199);
                String value2 = StringDecoder.decode(new byte[]{}, 135) + count();
                Logger2.debug(id2, value2);
            }
            // A second clock reading, so the time saved below can be slightly later than the one
            // stored in the row.
            long time = System.currentTimeMillis();
            String name = StringDecoder2.decode(new byte[]{}, 207);
            String eventName2 = eventInfo.getEventName();
            if (name.equals(eventName2)) {
                PrefsStore.recordEventTime(time);
            }
            // Any stored row switches tracking state off; only delete, on emptying the table,
            // switches it back on.
            TrackState.setEnabled(false);
        }
    }

    /**
     * Does not write directly: the event goes to WorkHandler as a task, so callers return at once
     * and the insert happens later on that handler.
     */
    public synchronized void add(final EventInfo event) {
        Runnable task = new SendEventTask(this, event);
        WorkHandler.post(task);
    }

    /**
     * Walks the rows in the query's sort order and gathers decrypted events until a row's type
     * value exceeds threshold, the text passes MAX_BATCH_CHARS, or rows run out. Returns null when
     * the first row is already above threshold, when there are no rows, or on an error. With
     * threshold 2 and row values 1, 1, 3, the first two rows form the batch and the loop stops at
     * the third.
     */
    public EventBatch loadBatch(int threshold) {
        Cursor cursor2 = null;

        try {
            SQLiteDatabase database2 = this.dbHelper.getReadableDatabase();
            String table = StringDecoder.decode(new byte[]{}, 252);
            String orderBy = StringDecoder2.decode(new byte[]{}, 154);
            cursor2 = database2.query(table, null, null, null, null, null, orderBy);
            int idIndex = cursor2.getColumnIndex(StringDecoder2.decode(new byte[]{}, 116));
            int packageNameIndex = cursor2.getColumnIndex(StringDecoder.decode(new byte[]{}, 98));
            cursor2.getColumnIndex(StringDecoder2.decode(new byte[]{}, 170));
            cursor2.getColumnIndex(StringDecoder.decode(new byte[]{}, 51));
            int eventVersionIndex = cursor2.getColumnIndex(StringDecoder2.decode(new byte[]{}, 71));
            int dataIndex = cursor2.getColumnIndex(StringDecoder2.decode(new byte[]{}, 237));
            int createTimeIndex = cursor2.getColumnIndex(StringDecoder.decode(new byte[]{}, 121));
            JSONArray events = new JSONArray();
            ArrayList<Long> deleteIds = new ArrayList<>();
            boolean isFirstRow = true;
            int batchLength = 0;
            int jsonLength = 0;
            while (cursor2.moveToNext()) {
                long id = cursor2.getLong(idIndex);
                // These reads take values that are never used; only the id, type and data columns
                // go into the batch.
                cursor2.getLong(createTimeIndex);
                cursor2.getString(packageNameIndex);
                byte[] data = cursor2.getBlob(dataIndex);
                String decrypted = null;
                if (data != null) {
                    decrypted = decrypt(data);
                }
                // A first row above the threshold means no batch; a later one ends the batch
                if (isFirstRow) {
                    int eventVersion = cursor2.getInt(eventVersionIndex);
                    if (eventVersion > threshold) {
                        String reason = StringDecoder.decode(new byte[]{}, 151);
                        String message = StringDecoder.decode(new byte[]{}, 85) + threshold + StringDecoder2.decode(new byte[]{}, 79) + eventVersion;
                        Logger2.debug(reason, message);
                        return null;
                    }
                    isFirstRow = false;
                } else if (cursor2.getInt(eventVersionIndex) > threshold) {
                    break;
                }
                try {
                    JSONObject event = new JSONObject(decrypted);
                    events.put(event);
                    deleteIds.add(id);
                    batchLength++;
                } catch (Exception e) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, 146), StringDecoder2.decode(new byte[]{}, 170), e);
                    // an unreadable row goes with the batch, so it can't hold back the rows after it
                    deleteIds.add(id);
                    continue;
                }
                // Reached only after a successful parse, so decrypted is not null here. The row
                // that crosses the limit is kept: with four rows of 100000 chars each, the total
                // is 300000 after three rows, so the fourth is added (400000) and then the loop
                // stops.
                jsonLength += decrypted.length();

                if (jsonLength >= MAX_BATCH_CHARS) {
                    String reason = StringDecoder.decode(new byte[]{}, 68);
                    String message = StringDecoder.decode(new byte[]{}, 236) + jsonLength;
                    Logger2.debug(reason, message);
                    break;
                }
            }

            // deleteIds can be larger than batchLength, because unreadable rows are listed for
            // deletion but not counted. A table of only unreadable rows gives a batch with an
            // empty events array.
            if (deleteIds.size() > 0) {
                // The flag is true when the loop read every row or stopped on a row above
                // threshold. It is false only when the char limit ended the loop, because the
                // cursor then still rests on a row that fits.
                boolean isRowAfterThreshold = false;
                if (cursor2.isAfterLast()) {
                    String last2 = StringDecoder.decode(new byte[]{}, 119);
                    String eventName2 = StringDecoder.decode(new byte[]{}, 5);
                    Logger2.debug(last2, eventName2);
                    isRowAfterThreshold = true;
                } else {
                    int value = cursor2.getInt(eventVersionIndex);
                    if (value > threshold) {
                        isRowAfterThreshold = true;
                    }
                }
                EventBatch eventBatch = new EventBatch(events, batchLength, deleteIds, isRowAfterThreshold);

                return eventBatch;
            }

            return null;
        } catch (SQLiteBlobTooBigException e) {
            String prefix = StringDecoder2.decode(new byte[]{}, 109);
            String suffix = StringDecoder.decode(new byte[]{}, 139);
            Logger2.error(prefix, suffix, e);
            clearTable();
            return null;
        } catch (Exception e) {
            String msg = StringDecoder.decode(new byte[]{}, 4);
            Logger2.debug(msg, "", e);
        } finally {
            if (cursor2 != null) {
                cursor2.close();
            }
        }

        return null;
    }

    public void registerCleanup() {
        Runnable task = new CleanupTask(this);
        WorkHandler.post(task);
    }

    /**
     * Returns the number of rows removed, or 0 for a null or empty list or on any failure. The ids
     * are appended as numbers between fixed clause pieces to build the where clause.
     */
    public int delete(ArrayList<Long> targetIds) {
        synchronized (this.dbHelper) {
            int result = 0;

            if (targetIds != null && targetIds.size() != 0) {
                try {
                    SQLiteDatabase database = this.dbHelper.getWritableDatabase();
                    String deleteClause = StringDecoder.decode(new byte[]{}, 2);
                    // Only a capacity hint taken from the first id's length: for ids 12, 345 and
                    // 6789 it is 16 + 3 × 3 = 25, and the builder grows past that as needed.
                    int estimatedSize = 16 + (targetIds.get(0).toString().length() + 1) * targetIds.size();
                    StringBuilder queryBuilder = new StringBuilder(estimatedSize);
                    queryBuilder.append(deleteClause);

                    queryBuilder.append(StringDecoder2.decode(new byte[]{}, 140)).append(targetIds.get(0));
                    for (Long id : targetIds.subList(1, targetIds.size())) {
                        queryBuilder.append(StringDecoder2.decode(new byte[]{}, 43));
                        queryBuilder.append(id);
                    }
                    queryBuilder.append(StringDecoder.decode(new byte[]{}, 166));
                    int rowsDeleted = database.delete(StringDecoder.decode(new byte[]{}, 220), queryBuilder.toString(), null);
                    String deleteCount = StringDecoder2.decode(new byte[]{}, 139) + rowsDeleted;
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 40), deleteCount);
                    // Uses the shared instance rather than this one; count takes no lock, so
                    // calling it while holding dbHelper cannot block.
                    EventDatabase instance = EventDatabase.getInstance();
                    long remainingCount = instance.count();
                    long zeroValue = 0L;
                    // Tracking is enabled only when no rows remain after this delete.
                    boolean enabled = remainingCount == zeroValue;
                    TrackState.setEnabled(enabled);
                    String remainingMessage = StringDecoder.decode(new byte[]{}, 45) + remainingCount;
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 172), remainingMessage);
                    result = rowsDeleted;
                } catch (Exception e) {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 1) + e);
                    result = 0;
                }
            }

            return result;
        }
    }

    /**
     * Double-checked locking on the class object: the receiver is registered with the context
     * passed here only by the call that actually creates the instance.
     */
    public static void init(Context context) {
        if (instance == null) {
            Class<EventDatabase> cls = EventDatabase.class;
            synchronized (cls) {
                if (instance == null) {
                    instance = new EventDatabase();
                    registerReceiver(context);
                }
            }
        }
    }

    /**
     * The key bytes come from a hex digest of Base64Util's encoded key, and decrypt derives them
     * the same way. If the two ever differ, stored rows can no longer be read and loadBatch
     * discards them as unreadable. getBytes uses the platform's default charset.
     */
    public static byte[] encrypt(String plainText) {
        String key = Base64Util.getEncodedKey();
        boolean encrypted = true;
        String encryptedKey = DigestUtils.digestHexOfString(key);
        byte[] plainBytes = plainText.getBytes();
        byte[] keyBytes = encryptedKey.getBytes();
        return CipherUtils.encrypt(plainBytes, keyBytes);
    }

    public static String decrypt(byte[] encryptedBytes) {
        String key = Base64Util.getEncodedKey();
        boolean encrypted = true;
        String encryptedKey = DigestUtils.digestHexOfString(key);
        byte[] keyBytes = encryptedKey.getBytes();
        byte[] decryptedBytes = CipherUtils.decrypt(encryptedBytes, keyBytes);
        // A null result from the cipher is passed on as null, and loadBatch then treats that row
        // as unreadable.
        return decryptedBytes == null ? null : new String(decryptedBytes);
    }

    /**
     * Opens the event database at version 1 and creates its table by running a single schema
     * statement on first open.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static final String COLUMN_PACKAGE_NAME = null;
        public static final String COLUMN_API_VERSION = null;
        public static final String COLUMN_EVENT_NAME = null;
        public static final String COLUMN_EVENT_VERSION = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_EXTRA = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_RESERVED = null;
        public static final String COLUMN_DATA = null;
        private static final int DB_VERSION = 1;
        private static final String SCHEMA = null;

        public DatabaseHelper(Context context) {
            super(context, StringDecoder2.decode(new byte[]{}, 84), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            String schema = StringDecoder.decode(new byte[]{}, 81);
            database.execSQL(schema);
        }

        /**
         * Left empty, so raising DB_VERSION would keep the existing table unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
