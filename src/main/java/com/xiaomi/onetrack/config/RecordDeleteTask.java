/*
 * Runnable that deletes the rows matching one event id, opening the writable database through
 * ConfigManager.getDbHelper for its store.
 */
package com.xiaomi.onetrack.config;

import android.database.sqlite.SQLiteDatabase;

import strings.codec.core.text.decode.StringDecoder2;

public class RecordDeleteTask implements Runnable {

  public final ConfigManager store;
  public final String eventId;

  public RecordDeleteTask(ConfigManager configStore, String eventId) {
    this.store = configStore;
    this.eventId = eventId;
  }

  @Override
  public void run() {
    try {
      SQLiteDatabase db = ConfigManager.getDbHelper(store).getWritableDatabase();
      String whereClause = StringDecoder2.decode(new byte[]{}, 175);
      // The id is passed as a bound argument to the where clause rather than placed into the SQL
      // text. Any exception is only printed, so the task ends without reporting failure.
      db.delete(StringDecoder2.decode(new byte[]{}, 245), whereClause, new String[]{eventId});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
