/*
 * Bundles an app key, device token, channel and payload, plus optional event details, into one
 * object that toJson turns into a JSON string. The constructor sets the four base fields, and
 * setEventInfo must run before toJson for the event fields to hold values.
 */
package ads.reward.slot;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.text.codec.decoder.StringDecoder;
import app.util.text.codec.decoder.StringDecoder2;

public class ReportPayload {

  public String appKey;

  public String deviceToken;

  public String channel;

  public String payload;

  public String eventName;

  public String sessionId;

  public String userId;

  public int eventCode;

  public ReportPayload(String appKey, String deviceToken, String channel, String payload) {
    this.appKey = appKey;
    this.deviceToken = deviceToken;
    this.channel = channel;
    this.payload = payload;
  }

  public void setEventInfo(String eventName, String sessionId, String userId, int eventCode) {
    this.eventName = eventName;
    this.sessionId = sessionId;
    this.userId = userId;
    this.eventCode = eventCode;
  }

  public String getDeviceToken() {
    return deviceToken;
  }

  /**
   * Each key comes from a decoder call rather than a literal. With org.json, a null field drops
   * its key, while eventCode is always written, as 0 if never set.
   */
  public String toJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(StringDecoder.decode(new byte[] {}, 146), eventCode);
      jsonObject.put(StringDecoder.decode(new byte[] {}, 181), eventName);
      jsonObject.put(StringDecoder2.decode(new byte[] {}, 106), sessionId);
      jsonObject.put(StringDecoder2.decode(new byte[] {}, 180), userId);
      jsonObject.put(StringDecoder2.decode(new byte[] {}, 48), appKey);
      jsonObject.put(StringDecoder.decode(new byte[] {}, 95), deviceToken);
      jsonObject.put(StringDecoder2.decode(new byte[] {}, 18), channel);
      jsonObject.put(StringDecoder.decode(new byte[] {}, 93), payload);
    } catch (JSONException e) {
      e.printStackTrace();
      return "";
    }
    return jsonObject.toString();
  }
}
