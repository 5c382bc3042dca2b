/*
 * Deletes stored events older than a cutoff set to midnight seven days back, as a Runnable. It
 * locks the helper object taken from the EventStore, so it cannot overlap other code locking that
 * same object. It counts matching rows first and deletes only when there are some. When debug
 * logging is on, it then logs the remaining record count.
 */
package com.xiaomi.onetrack.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.Logger2;

import protect.strings.runtime.codec.impl.SecondaryStringDecoder;
import protect.strings.runtime.codec.impl.StringDecoder;

import java.util.Calendar;

public class ExpiredEventCleaner implements Runnable {
    public final EventStore store;

    public ExpiredEventCleaner(EventStore eventStore) {
        this.store = eventStore;
    }

    @Override
    public void run() {
        synchronized (EventStore.getHelper(this.store)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = EventStore.getHelper(this.store).getWritableDatabase();
                // Midnight, seven days ago
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                // Field 6 is DAY_OF_YEAR, and the lenient Calendar rolls a value below 1 into the
                // previous year: day 3 minus 7 gives -4, which normalizes to late December. Fields
                // 11, 12 and 13 zero the hour, minute and second, while milliseconds keep their
                // current value.
                instance.set(6, instance.get(6) - 7);
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                long timeInMillis = instance.getTimeInMillis();
                String selection = SecondaryStringDecoder.decode(new byte[0], 206);
                String[] selectionArgs = {Long.toString(timeInMillis)};
                cursor = writableDatabase.query(SecondaryStringDecoder.decode(new byte[0], 154), new String[0], selection, selectionArgs, null, null, StringDecoder.decode(new byte[0], 233));
                // The same selection and cutoff argument drive both the count query and the
                // delete.
                if (cursor.getCount() != 0) {
                    int delete = writableDatabase.delete(SecondaryStringDecoder.decode(new byte[0], 122), selection, selectionArgs);
                    Logger2.debug(SecondaryStringDecoder.decode(new byte[0], 177), SecondaryStringDecoder.decode(new byte[0], 33) + delete);
                }
                if (Logger2.debugEnabled) {
                    Logger2.debug(StringDecoder.decode(new byte[0], 22), SecondaryStringDecoder.decode(new byte[0], 234) + this.store.getRecordCount());
                }
            } catch (Exception e) {
                Logger2.warn(StringDecoder.decode(new byte[0], 130), SecondaryStringDecoder.decode(new byte[0], 244) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
