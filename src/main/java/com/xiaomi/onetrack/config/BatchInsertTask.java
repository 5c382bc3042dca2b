/*
 * Runnable that passes the list of entries given at construction to ConfigManager.persistEntries
 * for its store, logging the list first only when debug logging is on.
 */
package com.xiaomi.onetrack.config;

import com.xiaomi.onetrack.util.Logger2;

import strings.codec.core.text.decode.StringDecoder2;

import java.util.ArrayList;

public class BatchInsertTask implements Runnable {

  public final ArrayList items;
  public final ConfigManager store;

  public BatchInsertTask(ConfigManager configStore, ArrayList entries) {
    // The list reference is stored, not copied, so changes the caller makes before run executes
    // are what gets persisted.
    this.store = configStore;
    items = entries;
  }

  @Override
  public void run() {
    if (Logger2.debugEnabled) {
      Logger2.log(StringDecoder2.decode(new byte[]{}, 52), StringDecoder2.decode(new byte[]{}, 92) + items);
    }
    ConfigManager.persistEntries(store, items);
  }
}
