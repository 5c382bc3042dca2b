package com.xiaomi.onetrack.core;

import com.xiaomi.onetrack.context.EventInfo;
import com.xiaomi.onetrack.db.model.EventBatch;
import com.xiaomi.onetrack.db.model.EventRecord;

import java.util.List;

/** Queues the URLs an event carries (db.model.EventBatch splits them out) in the ping queue. */
public class InsertTask implements Runnable {
    private final EventStore store;
    private final EventInfo event;

    public InsertTask(EventStore store, EventInfo event) {
        this.store = store;
        this.event = event;
    }

    @Override
    public void run() {
        EventBatch batch = event instanceof EventBatch ? (EventBatch) event
                : new EventBatch(event.getEventName(), event.getDeviceId(), event.getSessionId(), String.valueOf(event.getExtra()));
        List<EventRecord> records = batch.getEvents();
        if (records != null) {
            for (EventRecord record : records) {
                EventStore.insertRecordInto(store, record);
            }
        }
    }
}
