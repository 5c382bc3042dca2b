/*
 * Builds an upload event from raw arguments: the timestamp is set to the current time, dataStr is
 * parsed as the extra JSON, and the type is read from ConfigManager per event name and session id
 * with 1 as the default.
 */
package com.xiaomi.onetrack.upload;

import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.context.EventInfo;
import com.xiaomi.onetrack.util.Logger2;

import protection.strings.runtime.decoding.ByteStringDecoder.StringDecoder;
import protection.strings.runtime.decoding.ByteStringDecoder.StringDecoder2;

import org.json.JSONObject;

public class UploadRequest extends EventInfo {
    private static final String TAG = null;

    public UploadRequest(String eventName, String deviceId, String sessionId, String dataStr) {
        try {
            setEventName(eventName);
            setSessionId(sessionId);
            setDeviceId(deviceId);
            setTimestamp(System.currentTimeMillis());
            // If dataStr is not valid JSON, the exception skips the type lookup, leaving type at
            // 0, and is only logged. The object is still constructed, and isValid then returns
            // false because extra stays null.
            setExtra(new JSONObject(dataStr));
            setType(ConfigManager.getInstance().getInt(eventName, sessionId, StringDecoder.decode(new byte[]{}, 201), 1));
        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 153), StringDecoder2.decode(new byte[]{}, 155) + e.toString());
        }
    }
}
