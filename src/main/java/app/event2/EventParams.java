/*
 * Turns an AdEvent2 into a flat JSONObject: it writes the event's fields as strings into the
 * caller's map under keys produced by string decoders, adds one constant entry, then copies every
 * map entry into the JSON object.
 */
package app.event2;

import guard.strings.runtime.codec.impl.ByteStringDecoder;
import guard.strings.runtime.codec.impl.StringDecoder2;

import java.util.Map;

import org.json.JSONObject;

public class EventParams {

    /**
     * The caller's map is changed in place, and any entries it already holds also end up in the
     * result.
     */
    public static JSONObject fillEventParams(AdEvent2 event, Map<String, String> map) {
        // Numeric fields become text through string concatenation, e.g. an id of 42 is stored as
        // "42".
        map.put(StringDecoder2.decode(new byte[]{}, 192), "" + event.getEventId());
        map.put(ByteStringDecoder.decode(new byte[]{}, 80), event.getName());
        // Calls a() on each kind, so a null kind throws NullPointerException out of this method.
        map.put(ByteStringDecoder.decode(new byte[]{}, 201), event.getTagType().a());
        map.put(ByteStringDecoder.decode(new byte[]{}, 13), event.getValueType().a());
        map.put(StringDecoder2.decode(new byte[]{}, 192), event.getActionType().a());
        map.put(ByteStringDecoder.decode(new byte[]{}, 128), event.getTag());
        map.put(ByteStringDecoder.decode(new byte[]{}, 194), "" + event.getExtValue());
        map.put(ByteStringDecoder.decode(new byte[]{}, 213),
                ByteStringDecoder.decode(new byte[]{}, 134));
        return toJsonObject(map);
    }

    public static JSONObject toJsonObject(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If a put fails, copying stops at that entry and the partly filled object is still
            // returned.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
