/*
 * Wraps a JSON response body. parseBody keeps the whole body and pulls out an item array and a
 * data object. getItems returns the array only when the base success check passes and the array is
 * non-empty.
 */
package app.json;

import app.net.http.BaseJsonResponse;
import ad.support.Logger2;
import util.codec.StringDecoder;
import util.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse extends BaseJsonResponse {

    public JSONArray items;
    public JSONObject rawJson;
    public JSONObject data;

    public JsonResponse(String content) throws JSONException {
        super(content);
    }

    public static JsonResponse parse(String content) throws JSONException {
        return new JsonResponse(content);
    }

    public JSONObject getData() {
        return this.data;
    }

    @Override
    public boolean isValid() {
        // An empty array counts as invalid, so getItems returns null for it just as it does for a
        // failed response.
        return this.items != null && this.items.length() > 0;
    }

    public JSONArray getItems() {
        if (!this.isSuccess() || !this.isValid()) {
            return null;
        }
        return this.items;
    }

    @Override
    public void parseBody(JSONObject body) {
        try {
            // Assigned before any read, so the body stays kept even if a later read throws, while
            // a null body makes the first opt call throw and is only logged.
            this.rawJson = body;
            this.rawJson.optString(StringDecoder2.decode(new byte[]{}, 50));
            // optJSONArray yields null when the key is missing or holds a non-array value.
            this.items = this.rawJson.optJSONArray(StringDecoder2.decode(new byte[]{}, 139));
            this.data = this.rawJson.optJSONObject(StringDecoder2.decode(new byte[]{}, 43));
            this.rawJson.optJSONArray(StringDecoder2.decode(new byte[]{}, 26));
        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 165), e);
        }
    }
}
