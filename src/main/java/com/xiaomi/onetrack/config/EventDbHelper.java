/*
 * SQLiteOpenHelper at schema version 1 that builds its schema by running one stored SQL statement
 * in onCreate and logging that it did.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import strings.codec.core.text.decode.StringDecoder;
import strings.codec.core.text.decode.StringDecoder2;

public class EventDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes Android call onUpgrade on existing databases, and onUpgrade here does
     * nothing, so existing tables keep their layout.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_TABLE_NAME = null;

    public static final String COLUMN_ID = null;

    public static final String COLUMN_EVENT_ID = null;

    public static final String COLUMN_EVENT_DATA = null;

    public static final String COLUMN_TIMESTAMP = null;

    public static final String COLUMN_PRIORITY = null;

    public static final String COLUMN_STATUS = null;

    public static final String COLUMN_RETRY_COUNT = null;

    public static final String COLUMN_TYPE = null;

    public EventDbHelper(Context context) {
        super(context, StringDecoder2.decode(new byte[]{}, 194), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not yet exist. execSQL accepts a single
        // statement.
        String sql = StringDecoder.decode(new byte[]{}, 190);
        db.execSQL(sql);
        Log.d(StringDecoder2.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 226));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
