/*
 * Uploads locally stored log entries. Each JSON object read from FileLogger is passed to the event
 * sink as two string fields, and old logs are then deleted. The uploading flag is cleared
 * afterwards, even when reading or reporting throws an Exception.
 */
package com.xiaomi.onetrack.schedule;

import com.xiaomi.onetrack.api.EventSink;
import com.xiaomi.onetrack.util.Logger;

import stringprotect.runtime.internal.decode.core.StringDecoder;
import stringprotect.runtime.internal.decode.core.StringDecoder2;

import java.util.List;

import org.json.JSONObject;

/**
 * Task for log uploading
 */
public final class UploadTask implements Runnable {
    public final EventSink eventSink;

    public UploadTask(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> readLogs = FileLogger.readLogs();
            // A null or empty list skips reporting, but old logs are still deleted.
            if (readLogs != null && readLogs.size() > 0) {
                for (JSONObject jSONObject : readLogs) {
                    this.eventSink.report(jSONObject.optString(StringDecoder.decodeWithXorOperation(new byte[]{}, 246)), jSONObject.optString(StringDecoder.decodeWithXorOperation(new byte[]{}, 218)));
                }
            }
            FileLogger.deleteOldLogs(true);
        } catch (Exception e) {
            Logger.error(StringDecoder2.decodeWithXorOperation(new byte[]{}, 236), StringDecoder2.decodeWithXorOperation(new byte[]{}, 7) + e.toString());
        }
        // This runs outside the try block, so an Exception does not leave the flag set.
        FileLogger.setUploading(false);
    }
}
