/*
 * Serializes a key, version and value to JSON text, unless a preset json object is set, which is
 * returned as is. payload is never written out.
 */
package app.json;

import app.ad.load.AdLoadCallback;
import ad.support.Logger2;
import util.codec.StringDecoder;
import util.codec.StringDecoder2;

import org.json.JSONObject;

public class MessageEnvelope {

    public int version = 1;
    public String key;
    public AdLoadCallback payload;
    public String value;
    public JSONObject json;

    @Override
    public String toString() {
        // A preset json takes precedence, and key, version and value are then ignored.
        if (this.json != null) {
            return this.json.toString();
        }
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null key or value is left out
            // of the output.
            json.put(StringDecoder.decode(new byte[]{}, 70), this.key);
            json.put(StringDecoder2.decode(new byte[]{}, 27), this.version);
            json.put(StringDecoder2.decode(new byte[]{}, 168), this.value);
            return json.toString();
        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 223), StringDecoder2.decode(new byte[]{}, 177), e);
            return null;
        }
    }
}
