/*
 * Loads one stored row for a key and returns it as a StoredRecord, or null. The database comes
 * from ConfigManager.getDbHelper, and the row is found by a query that takes the key as its only
 * selection argument. Columns are read by name: extras is parsed as JSON and createdAt is worked
 * out from it. Any exception in opening, querying or parsing is logged and gives null. The cursor
 * is closed in every outcome, and a failed close is logged by outcome. The class is a Callable, so
 * the load can run off the calling thread.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import obfuscation.runtime.runtime.strings.strings.StringDecoder;
import obfuscation.runtime.runtime.strings.strings.StringDecoder2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class RecordLoadTask implements Callable {
    /**
     * The database helper is fetched through ConfigManager.getDbHelper each time a load runs, not
     * kept here.
     */
    public final ConfigManager dbHelper;

    /**
     * Passed as the single selection argument of the query.
     */
    public final String recordKey;

    /**
     * Only the first matching row is read. Null means no row matched, or an exception was caught
     * and logged.
     */
    public StoredRecord loadRecord() throws Exception {
        Cursor cursor = null;
        StoredRecord result = null;
        boolean failed = false;
        boolean completed = false;
        try {
            try {
                SQLiteDatabase database = ConfigManager.getDbHelper(dbHelper).getWritableDatabase();
                cursor = database.query(StringDecoder2.decode(new byte[]{}, 127), null, StringDecoder2.decode(new byte[]{}, 167), new String[] { recordKey }, null, null, null);
                int colName = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 183));
                int colExtras = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 26));
                int colContent = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 67));
                int colUpdated = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 71));

                // On a fresh cursor moveToNext moves to the first row; any further rows are
                // ignored.
                if (cursor.moveToNext()) {
                    StoredRecord ret = new StoredRecord();
                    ret.name = cursor.getString(colName);

                    String extraStr = cursor.getString(colExtras);
                    // A null or empty extras column leaves extras null. Malformed JSON throws, and
                    // ret is then dropped, so the load returns null.
                    if (!TextUtils.isEmpty(extraStr)) {
                        ret.extras = new JSONObject(extraStr);
                    }
                    // createdAt has no column of its own and comes from the parsed extras, so this
                    // step must follow the extras step.
                    ret.createdAt = ConfigManager.parsePercent(ret.extras);

                    ret.content = cursor.getString(colContent);
                    ret.updatedAt = cursor.getLong(colUpdated);
                    result = ret;
                }
            } catch (Exception e) {
                // This flag lets the close handler tell a failed query apart from one that found
                // no row.
                failed = true;
                Logger2.log(StringDecoder2.decode(new byte[]{}, 228), e.getMessage());
            }
            // completed stays false only if something escapes the catch above, such as an Error.
            completed = true;
        } finally {
            // The cursor is still null if getting the database or running the query threw.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // each outcome reports a failed close with its own message
                    if (!completed) {
                        Logger2.log(StringDecoder2.decode(new byte[]{}, 107), StringDecoder2.decode(new byte[]{}, 151));
                    } else if (failed) {
                        Logger2.log(StringDecoder2.decode(new byte[]{}, 135), StringDecoder2.decode(new byte[]{}, 132));
                    } else if (result == null) {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 236));
                    } else {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 39));
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Object call() throws Exception {
        // Run through an executor, the Future yields the StoredRecord or null.
        return  loadRecord();
    }

    public RecordLoadTask(ConfigManager dh, String key) {
        this.dbHelper = dh;
        this.recordKey = key;
    }
}
