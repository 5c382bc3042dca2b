/*
 * Builds a batch of EventRecords from a JSON string. The constructor stores the event name,
 * session id, device id and current time, reads a nested object from the root and takes the type
 * from ConfigManager. It then turns each string in that object's reserved array into a record and
 * removes the array. Parsing must come before stripping, because stripping deletes the array that
 * parseEvents reads. Any failure in the constructor is logged and leaves events null.
 */
package com.xiaomi.onetrack.db.model;

import android.text.TextUtils;

import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.context.EventInfo;
import com.xiaomi.onetrack.util.Logger2;

import protect.strings.runtime.codec.impl.SecondaryStringDecoder;
import protect.strings.runtime.codec.impl.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends EventInfo {

    /**
     * Stays null when the array is missing or empty, while an array whose entries are all empty
     * yields an empty list instead.
     */
    private List<EventRecord> events = null;
    private static final String tag = null;

    public EventBatch(String eventName, String deviceId, String sessionId, String json) {
        try {
            setEventName(eventName);
            setSessionId(sessionId);
            setDeviceId(deviceId);
            setTimestamp(System.currentTimeMillis());
            JSONObject root = new JSONObject(json);
            // getJSONObject throws when the key is missing, which skips parsing and leaves events
            // null.
            JSONObject body = root.getJSONObject(SecondaryStringDecoder.decode(new byte[0], 187));
            setExtra(root);
            // Falls back to 0 when ConfigManager has no value.
            setType(ConfigManager.getInstance().getInt(eventName, sessionId, StringDecoder.decode(new byte[0], 49), 0));
            parseEvents(body);
            stripEvents(body);
        } catch (Exception e) {
            Logger2.error(SecondaryStringDecoder.decode(new byte[0], 106), StringDecoder.decode(new byte[0], 22) + e.toString());
        }
    }

    private void stripEvents(JSONObject object) {
        if (object == null) {
            return;
        }
        if (object.has(Keys.KEY_RESERVED)) {
            object.remove(Keys.KEY_RESERVED);
        }
    }

    public List<EventRecord> getEvents() {
        return this.events;
    }

    public void parseEvents(JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            JSONArray eventArray = object.optJSONArray(Keys.KEY_RESERVED);
            if (eventArray != null && eventArray.length() > 0) {
                ArrayList<EventRecord> records = new ArrayList<>();
                for (int i = 0; i < eventArray.length(); i++) {
                    String event = eventArray.optString(i);
                    if (!TextUtils.isEmpty(event)) {
                        // Entries that contain the first marker but not the second get a random
                        // UUID appended, so otherwise identical entries become distinct. Whether
                        // the third marker is present chooses the separator.
                        if (event.contains(SecondaryStringDecoder.decode(new byte[0], 101)) && !event.contains(SecondaryStringDecoder.decode(new byte[0], 112))) {
                            if (event.contains(StringDecoder.decode(new byte[0], 87))) {
                                event = event + StringDecoder.decode(new byte[0], 76) + UUID.randomUUID().toString();
                            } else {
                                event = event + StringDecoder.decode(new byte[0], 188) + UUID.randomUUID().toString();
                            }
                        }
                        EventRecord eventRecord = new EventRecord();
                        // Each record copies the batch's fields: the event name into packageName,
                        // the session id into extra, the device id into content, and the shared
                        // batch timestamp.
                        eventRecord.setPackageName(getEventName());
                        eventRecord.setExtra(getSessionId());
                        eventRecord.setTimestamp(getTimestamp());
                        eventRecord.setContent(getDeviceId());
                        eventRecord.setName(event);
                        records.add(eventRecord);
                    }
                }
                // Assigned only after the whole loop, so a Throwable partway through the array
                // drops every record built so far.
                this.events = records;
            }
        } catch (Throwable th) {
            Logger2.debug(SecondaryStringDecoder.decode(new byte[0], 84), StringDecoder.decode(new byte[0], 108) + th.getMessage());
        }
    }
}
