/*
 * Fetches reward-video ad details from a server, either blocking (requestAdInfo), on the shared
 * pool (load, which hands the result to a LoadListener) or on a fresh thread (report, which hands
 * the fields to the static AdInfoCallback). Both request paths build the same kind of map: device
 * identifiers, a timestamp, the ad id and either a stored uuid or a combined device id. They sign
 * it with sign, serialize it with toJson and encode it with StringCodec, then append it to a
 * decrypted prefix to form a GET URL. The response is read only on HTTP 200 with a non-empty body.
 * report dereferences getAdInfo() without a check, so setAdInfo must run before such a response
 * arrives.
 */
package app.ads.sdk.reward.video;

import android.text.TextUtils;

import ad.support.ThreadPools;
import app.ads.banner.core.http.HttpHelper;
import app.ads.banner.core.http.HttpResponse;
import ad.support.HashUtils;
import app.util.LogUtils;
import app.util.SpStore;
import app.util.StringCodec;
import app.common.codec.text.decode.StringDecoder;
import app.common.codec.text.decode.StringDecoder2;

import com.device.DeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoLoader {

    /**
     * Returns true unconditionally, so callers that gate on it never skip loading.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static void load(final String adId, final LoadListener listener) {
        // The network request runs on the shared executor, so load returns at once and onLoaded is
        // called on that worker thread, not the caller's.
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdInfo adInfo = null;
                try {
                    // On a JSONException adInfo stays null, so the listener receives null rather
                    // than a default AdInfo.
                    adInfo = loadAdInfo(adId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The listener is dereferenced without a check and must not be null.
                listener.onLoaded(adInfo);
            }
        });
    }

    /**
     * Builds the signature from the sorted non-empty parameters plus a device salt
     * and stores its hash in the map.
     */
    public static void sign(HashMap<String, String> map) {
        // Keys are copied into a TreeMap so they are concatenated in natural String order, making
        // the signature independent of HashMap iteration order.
        StringBuffer fbu = new StringBuffer();
        Map<String, String> treeMap = new TreeMap<String, String>(map);
        Iterator it = treeMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Entries with a null or empty value add nothing to the signed string.
            if (entry.getValue() != null && ((String) entry.getValue()).length() > 0) {
                // An entry whose key equals this decoded constant is also left out of the signed
                // string.
                if (!StringDecoder2.decode(new byte[]{}, 243).equals(entry.getKey())) {
                    // Each kept entry adds key, separator, value, terminator. For {b="2", a="1",
                    // c=""} the string starts a,sep,1,end,b,sep,2,end; c is skipped.
                    fbu.append((String) entry.getKey());
                    fbu.append(StringDecoder.decode(new byte[]{}, 0));
                    fbu.append((String) entry.getValue());
                    fbu.append(StringDecoder.decode(new byte[]{}, 120));
                }
            }
        }
        fbu.append(StringDecoder2.decode(new byte[]{}, 192));
        // The device id comes last, so the same parameters give a different hash on a different
        // device.
        fbu.append(DeviceInfo.getLibraryDeviceIdB());
        String oldSignStr = fbu.toString();
        String sign = HashUtils.hashString(oldSignStr);
        // The map passed in is changed in place; a value already held under this key is
        // overwritten.
        map.put(StringDecoder.decode(new byte[]{}, 69), sign);
    }


    /**
     * Replaces any earlier callback; report delivers parsed fields to whichever callback is set
     * when its response arrives.
     */
    public static void setAdInfo(AdInfoCallback adInfo) {
        RewardVideoLoader.adInfo = adInfo;
    }

    public static AdInfoCallback getAdInfo() {
        return adInfo;
    }

    /**
     * Shared static state across all callers; the last setAdInfo call wins.
     */
    public static AdInfoCallback adInfo;

    public static void report(final String id) {
        // An empty id makes report do nothing; a null id throws on the calling thread.
        if (id.length() > 0) {
            // Each call starts a new thread rather than using the shared executor used by load.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String pre = DeviceInfo.decryptWithKey(StringDecoder.decode(new byte[]{}, 38), StringDecoder2.decode(new byte[]{}, 60));
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put(StringDecoder2.decode(new byte[]{}, 208), DeviceInfo.getLibraryDeviceId());
                        headers.put(StringDecoder.decode(new byte[]{}, 3), DeviceInfo.getLibraryIdC());
                        headers.put(StringDecoder2.decode(new byte[]{}, 74), DeviceInfo.getCachedAppId());
                        headers.put(StringDecoder2.decode(new byte[]{}, 109), String.valueOf(System.currentTimeMillis()));

                        headers.put(StringDecoder.decode(new byte[]{}, 27), id);
                        // Exactly one of the two identifiers is sent: the stored uuid when
                        // present, otherwise the combined device id.
                        String uuid = SpStore.getString(StringDecoder2.decode(new byte[]{}, 8), "");
                        if (!TextUtils.isEmpty(uuid)) {
                            headers.put(StringDecoder.decode(new byte[]{}, 151), uuid);
                        } else {
                            headers.put(StringDecoder2.decode(new byte[]{}, 27), DeviceInfo.getCombinedDeviceId());
                        }
                        // sign must run after all parameters are in the map, because entries added
                        // later are not covered by the hash.
                        sign(headers);
                        // The signature is read back from the map, upper-cased and stored under
                        // another key, so it goes into the JSON along with the parameters.
                        String sign = headers.get(StringDecoder2.decode(new byte[]{}, 125)).toUpperCase();
                        headers.put(StringDecoder.decode(new byte[]{}, 218), sign);
                        String json = toJson(headers);
                        LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 222) + json);
                        String encode = StringCodec.encode(json);
                        LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 190), StringDecoder2.decode(new byte[]{}, 87) + encode);
                        // The encoded payload is appended directly with no separator, so the
                        // decrypted prefix must already end where the payload belongs.
                        String requestUrl = pre + encode;
                        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 100), StringDecoder2.decode(new byte[]{}, 115) + requestUrl);

                        HttpResponse httpResponse = new HttpHelper().get(requestUrl);
                        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 52) + httpResponse.toString());

                        // Non-200 responses are dropped without any callback.
                        if (httpResponse.getCode() == 200) {
                            String resp = httpResponse.getBody();
                            LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 37) + resp);

                            if (resp.length() > 0) {
                                JSONObject jsonObject = new JSONObject(resp);

                                // These decoded defaults are passed to the callback for any field
                                // the response does not contain.
                                String adName = StringDecoder2.decode(new byte[]{}, 216);
                                String adPath = StringDecoder2.decode(new byte[]{}, 197);
                                String adId = StringDecoder.decode(new byte[]{}, 212);

                                if (jsonObject.has(StringDecoder2.decode(new byte[]{}, 204))) {
                                    adName = jsonObject.getString(StringDecoder2.decode(new byte[]{}, 108));
                                }
                                if (jsonObject.has(StringDecoder2.decode(new byte[]{}, 111))) {
                                    adPath = jsonObject.getString(StringDecoder2.decode(new byte[]{}, 81));
                                }
                                if (jsonObject.has(StringDecoder2.decode(new byte[]{}, 5))) {
                                    adId = jsonObject.getString(StringDecoder2.decode(new byte[]{}, 209));
                                }
                                // Runs on the report thread; a null callback here throws, and that
                                // is not caught because only JSONException is handled.
                                getAdInfo().onAdInfo(adId, adName, adPath);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


    /**
     * name and id stay null and url keeps its decoded default until a response supplies them.
     */
    public static class AdInfo {
        public String url = StringDecoder.decode(new byte[]{}, 103);
        public String name;
        public String id;
    }

    /**
     * Delegates directly to requestAdInfo; it blocks on network I/O and must not be called on the
     * main thread.
     */
    public static AdInfo loadAdInfo(String adId) throws JSONException {
        return requestAdInfo(adId);
    }

    public interface LoadListener {
        /**
         * Receives null when parsing the response failed.
         */
        void onLoaded(AdInfo adInfo);
    }

    public interface AdInfoCallback {
        /**
         * Arguments arrive in the order id, name, path, as read by report.
         */
        void onAdInfo(String adId, String adName, String adPath);
    }

    public static String toJson(Map<String, ?> map) {
        // Builds the JSON object directly from the map's entries, so the sorted order used for
        // signing does not carry over to the serialized text.
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    /**
     * Performs the same signed request as report, but synchronously on the caller's thread,
     * returning the result instead of calling back.
     */
    public static AdInfo requestAdInfo(String adId) throws JSONException {
        AdInfo adInfo = new AdInfo();
        String pre = DeviceInfo.decryptWithKey(StringDecoder.decode(new byte[]{}, 247), StringDecoder2.decode(new byte[]{}, 254));
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(StringDecoder2.decode(new byte[]{}, 148), DeviceInfo.getLibraryDeviceId());
        headers.put(StringDecoder.decode(new byte[]{}, 126), DeviceInfo.getLibraryIdC());
        headers.put(StringDecoder.decode(new byte[]{}, 112), DeviceInfo.getCachedAppId());
        headers.put(StringDecoder.decode(new byte[]{}, 189), String.valueOf(System.currentTimeMillis()));
        headers.put(StringDecoder2.decode(new byte[]{}, 20), adId);

        String uuid = SpStore.getString(StringDecoder.decode(new byte[]{}, 20), "");
        if (!TextUtils.isEmpty(uuid)) {
            headers.put(StringDecoder.decode(new byte[]{}, 21), uuid);
        } else {
            headers.put(StringDecoder2.decode(new byte[]{}, 46), DeviceInfo.getCombinedDeviceId());
        }

        sign(headers);
        String sign = headers.get(StringDecoder.decode(new byte[]{}, 188)).toUpperCase();
        headers.put(StringDecoder2.decode(new byte[]{}, 107), sign);
        String json = toJson(headers);
        LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 244), StringDecoder2.decode(new byte[]{}, 222) + json);

        String encode = StringCodec.encode(json);
        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 238) + encode);

        String requestUrl = pre + encode;
        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 179) + requestUrl);

        HttpResponse httpResponse = new HttpHelper().get(requestUrl);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 106), StringDecoder2.decode(new byte[]{}, 241) + httpResponse.toString());

        if (httpResponse.getCode() == 200) {
            String resp = httpResponse.getBody();
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 22) + resp);

            if (resp.length() > 0) {
                JSONObject jsonObject = new JSONObject(resp);

                // Each field is copied only when the response has its key, so missing fields keep
                // the AdInfo defaults.
                if (jsonObject.has(StringDecoder.decode(new byte[]{}, 226))) {
                    adInfo.id = jsonObject.getString(StringDecoder2.decode(new byte[]{}, 154));
                }
                if (jsonObject.has(StringDecoder.decode(new byte[]{}, 170))) {
                    adInfo.name = jsonObject.getString(StringDecoder.decode(new byte[]{}, 137));
                }
                if (jsonObject.has(StringDecoder.decode(new byte[]{}, 140))) {
                    adInfo.url = jsonObject.getString(StringDecoder.decode(new byte[]{}, 216));
                }
            }
        }
        // Never returns null; on a non-200 code or an empty body the caller gets an AdInfo with
        // only its default url set.
        return adInfo;
    }

}
