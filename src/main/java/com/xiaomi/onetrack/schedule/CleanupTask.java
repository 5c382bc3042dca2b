/*
 * Removes events older than midnight seven days ago from the event database. It first queries for
 * matching rows and deletes only when the query finds any. It then counts the rows that are left
 * and passes TrackState true only when none remain. Everything runs while holding the lock on the
 * helper that EventDatabase.getDbHelper returns.
 */
package com.xiaomi.onetrack.schedule;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.config.TrackState;
import com.xiaomi.onetrack.util.Logger2;

import obfuscation.strings.runtime.codec.impl.StringDecoder;
import obfuscation.strings.runtime.codec.impl.StringDecoder2;

import java.util.Calendar;

/**
 * 清理db
 * 删除七天之前的数据
 */
public class CleanupTask implements Runnable {
    public final EventDatabase dbHelper;

    public CleanupTask(EventDatabase dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void run() {
        // Other code that locks this same helper object cannot run while the query, delete and
        // count are in progress.
        synchronized (EventDatabase.getDbHelper(dbHelper)) {
            Cursor c = null;
            try {
                SQLiteDatabase db = EventDatabase.getDbHelper(dbHelper).getWritableDatabase();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The Calendar is lenient, so an early day of the year rolls back into the
                // previous year. For example, day 3 minus 7 gives -4, which becomes late December.
                // MILLISECOND is never cleared, so the cutoff keeps the current millisecond.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                String selection = StringDecoder2.decode(new byte[]{}, 173);
                String[] selectionArgs = new String[1];
                selectionArgs[0] = Long.toString(calendar.getTimeInMillis());
                // The projection is empty because the cursor is only used for its row count. It is
                // closed in the finally block.
                c = db.query(StringDecoder.decode(new byte[]{}, 139), new String[]{}, selection, selectionArgs, null, null, StringDecoder2.decode(new byte[]{}, 69));
                // 若查询到超过七天的数据
                if (c.getCount() != 0) {
                    // 就删除
                    int count = db.delete(StringDecoder.decode(new byte[]{}, 35), selection, selectionArgs);
                    Logger2.i(StringDecoder2.decode(new byte[]{-73, -63, -92, -54, -66, -13, -110, -4, -99, -6, -97, -19}, 242),
                            StringDecoder.decode(new byte[]{}, 255) + count);
                }
                // The count comes from the shared EventDatabase instance, not from dbHelper.
                long cnt = EventDatabase.getInstance().count();
                TrackState.setEnabled(cnt == 0);
                Logger2.i(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 230) + cnt);
            } catch (Exception e) {
                // Any failure, including a null cursor, is logged and swallowed. The finally block
                // still closes the cursor.
                Logger2.w(StringDecoder2.decode(new byte[]{}, 156), StringDecoder2.decode(new byte[]{}, 144) + e);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }
}
