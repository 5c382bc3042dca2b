/*
 * Holds one loaded row: name, content and update time from their columns, extras parsed from JSON,
 * and createdAt worked out from extras by RecordLoadTask. toString joins all five fields into one
 * string.
 */
package com.xiaomi.onetrack.config;

import obfuscation.runtime.runtime.strings.strings.StringDecoder;
import obfuscation.runtime.runtime.strings.strings.StringDecoder2;

import org.json.JSONObject;

public class StoredRecord {
    public String name;
    public long createdAt;
    public String content;
    public JSONObject extras;
    public long updatedAt;

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 184)+name+ "'" + StringDecoder2.decode(new byte[]{}, 175)+createdAt+ StringDecoder2.decode(new byte[]{}, 110)+updatedAt+ StringDecoder.decode(new byte[]{}, 122)+ content + "'" + StringDecoder.decode(new byte[]{}, 99)+extras+ "'}";
    }
}
