/*
 * Keeps tracked event records in a local SQLite table and hands them out in batches of at most
 * 100. insertAsync posts an InsertTask to a background handler, and insertRecord, which other code
 * reaches through insertRecordInto, writes one row. queryRecords reads rows that shouldRetry finds
 * due, deleteByIds removes rows by id, and updateByIds runs one formatted statement per id.
 * deleteExpired, posted once from the constructor, removes rows matched by a selection bound to
 * the retry cap. One lazily created instance owns one DbHelper, and queryRecords, deleteExpired,
 * insertRecord, deleteByIds and updateByIds all lock on that helper, so their database work never
 * interleaves.
 */
package com.xiaomi.onetrack.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.config.TrackState;
import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.context.EventInfo;
import com.xiaomi.onetrack.db.model.EventRecord;
import com.xiaomi.onetrack.scheduler.EventBatch;
import com.xiaomi.onetrack.db.thread.BackgroundHandler;
import com.xiaomi.onetrack.util.Logger;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

import java.util.ArrayList;
import java.util.Iterator;

public class EventStore {
    /**
     * Upper bound on records returned by one queryRecords call; the loop stops as soon as this
     * many due rows are collected.
     */
    private static final int BATCH_SIZE = 100;
    private static final int MAX_AGE_DAYS = 7;
    private static final String KEY_PREFIX = null;
    private static final int RETENTION_LIMIT = 300;
    private static final int MAX_DB_SIZE = 200 * 1024;
    private static EventStore instance;
    private static final String TAG = null;
    /**
     * Retry levels from this value upward are never due in shouldRetry, and the same value is
     * bound as the argument of deleteExpired's selection.
     */
    private static final int MAX_RETRY_LEVEL = 4;
    /**
     * Shared by every method as both the database source and the lock object, so all database work
     * in the synchronized methods is serialized on it.
     */
    private final DbHelper helper;

    /**
     * Private so that only init creates an instance; the expired-row cleanup is queued on each
     * construction, before any caller gets the instance.
     */
    private EventStore() {
        Context applicationContext = ContextProvider.getContext();
        helper = new DbHelper(applicationContext);
        initAsync();
    }

    /**
     * Static bridge that lets code outside this class run the private insertRecord against a given
     * store, returning its row id or -1.
     */
    public static long insertRecordInto(EventStore store, EventRecord eventRecord) {
        return store.insertRecord(eventRecord);
    }

    /**
     * Deletes every row of the table because no where clause is passed. Called from queryRecords
     * while the helper lock is held; it takes no lock of its own, and failures are only printed.
     */
    private void clearAll() {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete(StringDecoder.decode(new byte[]{}, 54), null, null);
            Logger.debug(StringDecoder2.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 37));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the query throws. The last argument of db.query is the orderBy clause, so
     * rows are visited in that order and the first 100 due rows win.
     */
    public EventBatch queryRecords() {
        EventBatch eventBatch = null;
        Cursor cursor = null;
        synchronized (helper) {
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.query(StringDecoder.decode(new byte[]{}, 125), null, null, null, null, null,
                        StringDecoder2.decode(new byte[]{}, 232));
                int count = 0;
                int nameIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 237));
                int typeIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 148));
                // These three lookups discard their result; only name, type, timestamp and retry
                // columns are read into records.
                cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 90));
                cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 92));
                cursor.getColumnIndex(StringDecoder.decode(new byte[]{
                        55, 53, 110, 56, 107, 117, 97, 53, 49, 55, 98, 98, 118, 103, 61, 61, 10
                }, 138));
                int timestampIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 82));
                int retryIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 248));
                ArrayList<EventRecord> records = new ArrayList<>();
                long currentTime = System.currentTimeMillis();
                while (cursor.moveToNext()) {
                    int retry = cursor.getInt(retryIndex);
                    long timestamp = cursor.getLong(timestampIndex);
                    // Rows that are not yet due are skipped without counting toward the batch
                    // limit, so a table with many waiting rows is scanned further.
                    if (!shouldRetry(currentTime, timestamp, retry)) {
                        continue;
                    }
                    int type = cursor.getInt(typeIndex);
                    String name = cursor.getString(nameIndex);
                    EventRecord record = new EventRecord();
                    record.setName(name);
                    record.setType(type);
                    record.setTimestamp(timestamp);
                    // The retry column is stored as the record's state, which lets a later pass
                    // feed it back into shouldRetry. Package name is not read back here.
                    record.setState(retry);
                    records.add(record);
                    count++;
                    if (count >= BATCH_SIZE) {
                        break;
                    }
                }
                // With no records end stays true. Otherwise end reflects the cursor: if the loop
                // ran out of rows, moveToNext left it after the last row and end is true; if it
                // broke at 100, the cursor still sits on the 100th row, so end is false even when
                // that row was the last. With exactly 100 due rows, one call returns them with end
                // false and the next returns an empty batch with end true.
                boolean end = true;
                if (records.size() > 0) {
                    Logger.debug(StringDecoder2.decode(new byte[]{}, 97),
                            StringDecoder2.decode(new byte[]{}, 94) + records.size());
                    end = cursor.isAfterLast();
                    if (end) {
                        Logger.debug(StringDecoder2.decode(new byte[]{}, 178),
                                StringDecoder2.decode(new byte[]{}, 138));
                    }
                }
                eventBatch = new EventBatch(count, records, end);
            } catch (SQLiteBlobTooBigException se) {
                Logger.error(StringDecoder.decode(new byte[]{}, 141), StringDecoder2.decode(new byte[]{}, 240), se);
                clearAll();
            } catch (Exception e) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 150), "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return eventBatch;
    }

    /**
     * Queues deleteExpired work on the background handler instead of running it on the caller's
     * thread; the constructor calls this once.
     */
    public void initAsync() {
        BackgroundHandler.post(new ExpiredEventCleaner(EventStore.this));
    }

    /**
     * Queries first and deletes only if that query finds any matching row, then reports the new
     * total when debug logging is on. getRecordCount is called while the helper lock is still
     * held. Exceptions are logged at info level and swallowed.
     */
    public void deleteExpired() {
        synchronized (helper) {
            Cursor tempCursor = null;
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                String selectClause = StringDecoder.decode(new byte[]{}, 196);
                // MAX_RETRY_LEVEL is bound as text, so the selection sees the string 4.
                String[] selectArgs = {
                        Long.toString(MAX_RETRY_LEVEL)
                };

                tempCursor = db.query(StringDecoder.decode(new byte[]{}, 50), new String[]{}, selectClause, selectArgs, null, null,
                        StringDecoder2.decode(new byte[]{}, 254));
                if (tempCursor.getCount() != 0) {
                    int count = db.delete(StringDecoder2.decode(new byte[]{}, 65), selectClause, selectArgs);
                    Logger.debug(StringDecoder.decode(new byte[]{
                            74, 85, 69, 77, 89, 119, 49, 107, 69, 72, 56, 78, 81, 67, 70, 80, 76, 107, 107, 115, 88, 103, 61, 61, 10
                    }, 100), StringDecoder.decode(new byte[]{}, 49) + count);
                }
                if (Logger.debugEnabled) {
                    Logger.debug(StringDecoder.decode(new byte[]{}, 61),
                            StringDecoder.decode(new byte[]{}, 138) + getRecordCount());
                }
            } catch (Exception e) {
                Logger.info(StringDecoder.decode(new byte[]{}, 171), StringDecoder2.decode(new byte[]{}, 230) + e);
            } finally {
                if (tempCursor != null) {
                    tempCursor.close();
                }
            }
        }
    }

    /**
     * Counts all rows through DatabaseUtils.queryNumEntries. It takes no lock itself; the callers
     * in this class call it only while already holding the helper lock.
     */
    public long getRecordCount() {
        SQLiteDatabase db = helper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, StringDecoder2.decode(new byte[]{}, 126));
    }

    public static DbHelper getHelper(EventStore get) {
        return get.helper;
    }

    /**
     * Creates the instance on first use from ContextProvider's context, so callers need not call
     * init first.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            init(ContextProvider.getContext());
        }
        return instance;
    }

    /**
     * Double-checked locking on the class makes concurrent first calls build only one instance.
     * The context parameter is not used; the constructor takes its context from ContextProvider.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
    }

    /**
     * Returns at once; the record is written later on the background thread. Any Throwable from
     * posting is logged at debug level and the event is dropped.
     */
    public void insertAsync(EventInfo eventInfo) {
        try {
            BackgroundHandler.post(new InsertTask(this, eventInfo));
        } catch (Throwable e) {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 49) + e.getMessage());
        }
    }

    /**
     * Returns the new row id, or -1 for an invalid record, for a failed insert
     * (SQLiteDatabase.insert reports failure as -1) or for any Throwable thrown while writing.
     */
    private long insertRecord(EventRecord eventRecord) {

        synchronized (helper) {
            try {
                // The validity check runs before the database is opened, so rejected records never
                // touch storage.
                if (!eventRecord.isValid()) {
                    Logger.warn(StringDecoder2.decode(new byte[]{}, 123),
                            StringDecoder2.decode(new byte[]{}, 49) + eventRecord.getPackageName());
                    return -1;
                }
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder2.decode(new byte[]{}, 190), eventRecord.getType());
                contentValues.put(StringDecoder2.decode(new byte[]{}, 230), eventRecord.getName());
                contentValues.put(StringDecoder.decode(new byte[]{}, 208), eventRecord.getPackageName());
                contentValues.put(StringDecoder.decode(new byte[]{}, 127), Long.valueOf(eventRecord.getTimestamp()));
                contentValues.put(StringDecoder.decode(new byte[]{}, 15), eventRecord.getState());
                long rowId = writableDatabase.insert(StringDecoder.decode(new byte[]{}, 255), null, contentValues);
                Logger.debug(StringDecoder2.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 51) + rowId);
                if (Logger.debugEnabled) {
                    Logger.debug(StringDecoder.decode(new byte[]{}, 55),
                            StringDecoder2.decode(new byte[]{}, 124) + getRecordCount());
                }
                return rowId;
            } catch (Throwable e) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 36) + e.getMessage());
                return -1;
            }
        }
    }

    /**
     * Returns the number of rows deleted, or 0 for a null or empty list or when deletion throws.
     */
    public int deleteByIds(ArrayList<Integer> list) {
        synchronized (helper) {
            if (list == null || list.size() == 0) {
                return 0;
            }
            try {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                // Only an initial capacity for the builder, estimated from the first id's digit
                // count; the builder still grows if later ids are longer. Example: three ids
                // starting with 42 give 3 * (1 + 2) + 16 = 25 characters.
                int length = (list.size() * (1 + Long.toString(list.get(0)).length())) + 16;
                StringBuilder deleteBuilder = new StringBuilder(length);
                // The clause is built by appending each Integer id in list order, with a separator
                // before every id after the first, and a closing part at the end; ids are
                // concatenated as numbers, not bound as arguments.
                deleteBuilder.append(StringDecoder.decode(new byte[]{}, 113))
                        .append(StringDecoder.decode(new byte[]{}, 209))
                        .append(list.get(0));
                for (int i = 1; i < list.size(); i++) {
                    deleteBuilder.append(StringDecoder2.decode(new byte[]{}, 144)).append(list.get(i));
                }
                deleteBuilder.append(StringDecoder2.decode(new byte[]{}, 245));
                int delete = writableDatabase.delete(StringDecoder.decode(new byte[]{}, 23), deleteBuilder.toString(), null);
                Logger.debug(StringDecoder.decode(new byte[]{}, 243), StringDecoder2.decode(new byte[]{}, 75) + delete);
                if (Logger.debugEnabled) {
                    Logger.debug(StringDecoder.decode(new byte[]{}, 44),
                            StringDecoder.decode(new byte[]{}, 157) + getRecordCount());
                }
                return delete;
            } catch (Exception e) {
                Logger.error(StringDecoder2.decode(new byte[]{}, 27), StringDecoder2.decode(new byte[]{}, 132) + e);
            }
        }
        return 0;
    }

    /**
     * Each id gets its own formatted SQL statement, all run inside one transaction, so either
     * every update is committed or, if one fails, none are.
     */
    public void updateByIds(ArrayList<Integer> ids) {
        synchronized (helper) {
            if (ids == null || ids.size() <= 0) {
                return;
            }
            try {
                StringDecoder.decode(new byte[]{}, 25);
                SQLiteDatabase database = null;
                try {
                    database = helper.getWritableDatabase();
                    database.beginTransaction();
                    Iterator<Integer> it = ids.iterator();
                    while (it.hasNext()) {
                        int j = it.next();
                        String sql = String.format(StringDecoder2.decode(new byte[]{}, 249),
                                StringDecoder2.decode(new byte[]{}, 154),
                                StringDecoder2.decode(new byte[]{}, 207), StringDecoder2.decode(new byte[]{}, 134),
                                StringDecoder.decode(new byte[]{}, 112), Integer.valueOf(j));
                        database.execSQL(sql);
                    }
                    // Marking the transaction successful before endTransaction is what commits it;
                    // the error paths call endTransaction without this mark, which rolls back
                    // every statement run so far.
                    database.setTransactionSuccessful();
                    if (database != null) {
                        try {
                            database.endTransaction();
                            // The database is closed after every call, so the next
                            // getWritableDatabase on the helper opens it again.
                            database.close();
                        } catch (Exception e) {
                            Logger.error(StringDecoder2.decode(new byte[]{
                                    20, 112, 61, 82, 60, 85, 33, 78, 60, 113, 16, 126, 31, 120, 29, 111
                            }, 85), StringDecoder.decode(new byte[]{}, 193) + e.getMessage());
                        }
                    }
                } catch (Exception e2) {
                    Logger.error(StringDecoder2.decode(new byte[]{}, 187),
                            StringDecoder.decode(new byte[]{}, 153) + e2.getMessage());
                    if (database != null) {
                        try {
                            database.endTransaction();
                            database.close();
                        } catch (Exception e3) {
                            Logger.error(StringDecoder.decode(new byte[]{}, 58),
                                    StringDecoder2.decode(new byte[]{}, 120) + e3.getMessage());
                        }
                    }
                } catch (Throwable th) {
                    if (database != null) {
                        try {
                            database.endTransaction();
                            database.close();
                        } catch (Exception e4) {
                            Logger.error(StringDecoder.decode(new byte[]{}, 175),
                                    StringDecoder2.decode(new byte[]{}, 218) + e4.getMessage());
                        }
                    }
                    // Non-Exception throwables still end and close the transaction before being
                    // rethrown, and the outer catch then logs them at debug level.
                    throw th;
                }
            } catch (Throwable e) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 223) + e.getMessage());
            }
        }
    }

    /**
     * Level 0 or below is always due. Levels 1 to 3 wait for TrackState.getRetryInterval(level -
     * 1), compared against the absolute gap in milliseconds between now and the record timestamp.
     * Level 4 and above is never due. Example: for level 2, if getRetryInterval(1) returned 60000,
     * a record stored 45000 ms ago is skipped and one stored 60000 ms ago is returned.
     */
    public boolean shouldRetry(long currentTimestamp, long timestamp, int retryLevel) {
        if (retryLevel <= 0) {
            return true;
        }
        if (retryLevel < MAX_RETRY_LEVEL) {
            int waitInterval = TrackState.getRetryInterval(retryLevel - 1);
            return Math.abs(currentTimestamp - timestamp) >= ((long) waitInterval);
        }
        return false;
    }

    /**
     * Opens the event database with the literal version 1. onCreate runs only when
     * SQLiteOpenHelper finds the database file has no tables yet, and onUpgrade does nothing.
     */
    public static class DbHelper extends SQLiteOpenHelper {
        private static final int DB_VERSION = 1;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_NAME = null;
        public static final String COLUMN_RETRY = null;
        public static final String COLUMN_TIMESTAMP = null;
        private static final String CREATE_TABLE_SQL = null;
        public static final String COLUMN_TYPE = null;
        public static final String TABLE_NAME = null;
        public static final String COLUMN_VALUE = null;
        public static final String COLUMN_ID = null;
        public static final String DATABASE_NAME = null;

        public DbHelper(Context context) {
            super(context, StringDecoder.decode(new byte[]{}, 232), null, 1);
        }

        @Override  // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override  // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // Runs one schema statement, which must create the table that the other methods in
            // this file read and write.
            sqLiteDatabase.execSQL(StringDecoder.decode(new byte[]{}, 172));
        }
    }
}
