/*
 * Holds app-wide configuration and telemetry helpers behind a lazily created singleton. Two
 * in-memory maps, cacheMap and statsMap, are filled from JSON, either from SpStore on load or from
 * data passed in, and are written back to SpStore as JSON objects. fetchConfig pulls sessionId and
 * umengZid over HTTP into fields, and the other getters read single SpStore values with fixed
 * defaults. reportEvent maps a tag to an event type, converts its parameters and passes a built
 * name and map to ActivityUtils.recordEvent. The GZIP helpers compress a string and inflate bytes
 * entirely in memory.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.device.DeviceInfo;
import com.umeng.commonsdk.UMConfigure;

import app.config.text.ConfigText;
import app.event.config.EventReporter;
import app.ads.banner.core.http.HttpClientManager;
import app.ads.banner.core.http.HttpHelper;
import app.ads.banner.core.http.HttpResponse;
import app.remote.config.event.tracker.ActivityUtils;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import app.timing.LongHolder;
import app.util.LogUtils;
import app.util.SpStore;
import app.util.TimeSync;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class AppConfig {

    /**
     * Set by getInstance on first use; it is a public non-final field, so any caller can also
     * replace it.
     */
    public static AppConfig instance;
    public String sessionId="";
    public String umengZid="";
    /**
     * Entries are only added or overwritten here, by loadCache and parseCache, and are persisted
     * by saveCache.
     */
    public HashMap<String, Object> cacheMap = new HashMap<>();
    /**
     * setStats replaces this map's content, loadStats merges into it, and saveStats persists it.
     */
    public HashMap<String, Object> statsMap = new HashMap<>();
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }


    /**
     * Result is set only after the read loop finishes, so any failure (bad header, truncated data,
     * null input) is logged and null is returned instead of partial bytes.
     */
    public static byte[] decompress(byte[] data)  {
        byte[] result = null;
        ByteArrayInputStream bis = null;
        GZIPInputStream gzin = null;
        ByteArrayOutputStream out = null;

        try {
            bis = new ByteArrayInputStream(data);
            gzin = new GZIPInputStream(bis);

            byte[] buf = new byte[1024];
            int num;
            out = new ByteArrayOutputStream();

            // read returns -1 at end of stream; each pass writes only the num bytes actually read,
            // so a short final chunk adds no stale bytes from buf.
            while ((num = gzin.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, num);
            }

            result = out.toByteArray();
            out.flush();

        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logVerbose(StringDecoder.decode(new byte[] {}, 91), TextDecoder.decode(new byte[] {}, 17) + e);
            try {
                if (out != null) {
                    out.close();
                }
                if (gzin != null) {
                    gzin.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
                LogUtils.logVerbose(TextDecoder.decode(new byte[] {}, 39), StringDecoder.decode(new byte[] {}, 186) + e1);
            }
            return result;
        }
        // Reached only on success, so all three streams are non-null here; closing the GZIP stream
        // releases its inflater.
        try {
            out.close();
            gzin.close();
            bis.close();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logVerbose(StringDecoder.decode(new byte[] {}, 179), StringDecoder.decode(new byte[] {}, 115) + e);
        }
        return result;
    }

/**
     * 保存缓存数据到本地
     */
    public void saveCache() {
        // An empty map is not written, so clearing cacheMap leaves the previously stored JSON in
        // SpStore unchanged.
        if (cacheMap!=null&&cacheMap.size()>0) {
            JSONObject jsonObject = new JSONObject(cacheMap);
            SpStore.putString(StringDecoder.decode(new byte[] {}, 213), jsonObject.toString());
        }
    }
    /**
     * A null or empty map is ignored rather than clearing the stats; otherwise statsMap is
     * replaced by its entries and saved, and any exception is logged and swallowed.
     */
    public void setStats(Map<String, Object> map) {
        try {
        if (map != null&&map.size()>0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[] {}, 75), TextDecoder.decode(new byte[] {}, 176) + map);
            if(statsMap!=null){
                statsMap.clear();
                statsMap.putAll(map);
                saveStats();
            }
        }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logInfo(StringDecoder.decode(new byte[] {}, 75), TextDecoder.decode(new byte[] {}, 130) + e);
        }
    }
    /**
     * Read-modify-write under the instance lock, so concurrent callers of this method do not lose
     * increments, e.g. stored 3 plus value 2 stores and returns 5, and a missing key counts from
     * 0. setInt writes the same store without this lock.
     */
    public synchronized int incrementInt(String key,int value) {
        int count= SpStore.getInt(key,0)+value;
        SpStore.putInt(key, count);
        return count;
    }

    /**
     * 拉取配置
     */
    public void fetchConfig() {
        TextDecoder.decode(new byte[] {}, 111);
        // The request is asynchronous, so sessionId and umengZid keep their previous values until
        // a non-empty response body has been parsed in the callback.
        HttpClientManager.getInstance().getAsync(StringDecoder.decode(new byte[] {}, 247), null,
                new HttpHelper.Callback() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        if (!TextUtils.isEmpty(response.getBody())) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getBody());
                                // getJSONObject throws if the nested object is absent, which skips
                                // both assignments; optString gives an empty string for a missing
                                // key, and umengZid is read from the top level, not the nested
                                // object.
                                JSONObject propty = jsonObject.getJSONObject(TextDecoder.decode(new byte[] {}, 244));
                                sessionId = propty.optString(TextDecoder.decode(new byte[] {}, 156));
                                umengZid = jsonObject.optString(TextDecoder.decode(new byte[] {}, 118));
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logVerbose(TextDecoder.decode(new byte[] {}, 78), StringDecoder.decode(new byte[] {}, 228) + e.getMessage());
                            }
                        } else {
                            LogUtils.logInfo(TextDecoder.decode(new byte[] {}, 185), StringDecoder.decode(new byte[] {}, 22));
                        }
                    }
                },TextDecoder.decode(new byte[] {}, 17));
    }

/**
 * Prefers the key stored in SpStore and only falls back to DeviceInfo.decryptWithKey on two
 * built-in values when that is empty; the fallback is not stored.
 */
public String getAppKey(){
    String key = SpStore.getString(StringDecoder.decode(new byte[] {}, 251), "");
    if (TextUtils.isEmpty(key)){
        key= DeviceInfo.decryptWithKey(StringDecoder.decode(new byte[] {}, 63), TextDecoder.decode(new byte[] {}, 69));
    }
    return key;
}

   /**
    * Merges each top-level JSON key into cacheMap, overwriting equal keys, then persists the whole
    * map. saveCache runs even for empty input, and invalid JSON throws before any merge, so the
    * save is skipped.
    */
   public void parseCache(String cache){
       LogUtils.logInfo(StringDecoder.decode(new byte[] {}, 234), TextDecoder.decode(new byte[] {}, 108) + cache);
       try {
           if (!TextUtils.isEmpty(cache)) {
               JSONObject json = new JSONObject(cache);
               Iterator<String> keys = json.keys();
               while (keys.hasNext()) {
                   String key = keys.next();
                   Object value = json.get(key);
                   cacheMap.put(key,value);
                   LogUtils.logInfo(StringDecoder.decode(new byte[] {}, 83), StringDecoder.decode(new byte[] {}, 179) + key + TextDecoder.decode(new byte[] {}, 149) + value);
               }
           }
           saveCache();
       } catch (Throwable e) {
           e.printStackTrace();
           LogUtils.logInfo(StringDecoder.decode(new byte[] {}, 159), StringDecoder.decode(new byte[] {}, 9) + e);
       }
   }
    /**
     * The default applies only when SpStore holds no value: 60 here, 30 for getUploadInterval and
     * false for isEnabled.
     */
    public int getTimeoutSeconds() {
        return SpStore.getInt(TextDecoder.decode(new byte[] {}, 71), 60);
    }

    public int getUploadInterval() {
        return SpStore.getInt(TextDecoder.decode(new byte[] {}, 162), 30);
    }

    public String getDeviceToken() {
        return SpStore.getString(StringDecoder.decode(new byte[] {}, 83), "");
    }

    public boolean isEnabled() {
        return SpStore.getBoolean(StringDecoder.decode(new byte[] {}, 129), false);
    }

    public void updateLastTime() {
        // Stores the current wall-clock milliseconds in the shared LongHolder, not in this object.
        LongHolder.getInstance().value = System.currentTimeMillis();
    }
    /**
     * Returns false when the service is missing or no active network is available, but true when
     * the lookup throws, so an error counts as connected.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(TextDecoder.decode(new byte[] {}, 188));
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isAvailable();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logVerbose(TextDecoder.decode(new byte[] {}, 24),TextDecoder.decode(new byte[] {}, 116)+ e);
        }
        return true;
    }

    /**
     * tag and params must be non-null, as both are dereferenced unchecked. Six known tags select
     * an eventType; an unmatched tag keeps the empty type and is recorded under its own name.
     * Parameters are copied into an Object map, skipping one excluded key, and values of keys
     * containing a given substring become Integer, e.g. "12" becomes 12.
     */
    public void reportEvent(String tag, HashMap<String,String> params) {
        HashMap<String, Object> eventParams = new HashMap<>();
        String eventType="";
        if (tag.equals(TextDecoder.decode(new byte[] {}, 26))) {
            eventType = StringDecoder.decode(new byte[] {}, 237);
        } else if (tag.equals(TextDecoder.decode(new byte[] {}, 3))) {
            eventType = StringDecoder.decode(new byte[] {}, 138);
        } else if (tag.equals(StringDecoder.decode(new byte[] {}, 1))) {
            eventType = TextDecoder.decode(new byte[] {}, 97);
        } else if (tag.equals(TextDecoder.decode(new byte[] {}, 120))) {
            eventType = StringDecoder.decode(new byte[] {}, 60);
        } else if (tag.equals(StringDecoder.decode(new byte[] {}, 108))) {
            eventType = StringDecoder.decode(new byte[] {}, 193);
        } else if (tag.equals(TextDecoder.decode(new byte[] {}, 223))) {
            eventType = StringDecoder.decode(new byte[] {}, 250);
        }
        for (String key : params.keySet()) {
            if(TextDecoder.decode(new byte[] {}, 249).equals(key)){
                continue;
            }
            String value = params.get(key);
            if (key.contains(StringDecoder.decode(new byte[] {}, 158)) && !TextUtils.isEmpty(value)) {
                try {
                    // Integer.valueOf throws for non-numeric or out-of-int-range text such as
                    // "3000000000", so those values are kept as the original string.
                    eventParams.put(key, Integer.valueOf(value));
                } catch (Exception e) {
                    eventParams.put(key, value);
                }
            } else {
                eventParams.put(key, value);
            }
        }
        if (eventType.length()>0){
            // These tags record an extra event with a name built from a parameter and eventType
            // before the main one below.
            if (tag.equals(StringDecoder.decode(new byte[] {}, 108))||tag.equals(StringDecoder.decode(new byte[] {}, 102))||tag.equals(StringDecoder.decode(new byte[] {}, 251))){
                ActivityUtils.getInstance().recordEvent(StringDecoder.decode(new byte[] {}, 227) +params.get(TextDecoder.decode(new byte[] {}, 85)) + StringDecoder.decode(new byte[] {}, 37) + eventType, eventParams);
            }
            String from=params.get(StringDecoder.decode(new byte[] {}, 159));
            // When eventType contains a given marker, a fixed value replaces the from parameter;
            // params.get on an absent key gives null, which concatenation renders as "null".
            String oid=eventType.contains(StringDecoder.decode(new byte[] {}, 96))?TextDecoder.decode(new byte[] {}, 233):from;

            String formatEventName = TextDecoder.decode(new byte[] {}, 0) +params.get(StringDecoder.decode(new byte[] {}, 43)) + StringDecoder.decode(new byte[] {}, 82) + oid + StringDecoder.decode(new byte[] {}, 171) + eventType;
            ActivityUtils.getInstance().recordEvent(formatEventName, eventParams);
        }else{
            ActivityUtils.getInstance().recordEvent(tag, eventParams);
        }
    }

    public void setInt(String key, int value) {
        SpStore.putInt(key, value);
    }



    /**
     * 压缩
     *
     * @param str 要压缩的数据
     * @return byte[]
     */
    public byte[] compress(String str) {
        // Encodes with the platform default charset, and a null str throws before the try. The
        // GZIP trailer is written only on close, so gzip must be closed before toByteArray; an
        // IOException leaves the result null.
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzip = null;
        byte[] compressed = null;
        out = new ByteArrayOutputStream(str.getBytes().length);
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
            gzip.close();
            compressed = out.toByteArray();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressed;
    }

    /**
     * As with saveCache, an empty statsMap is not written, so the stored JSON survives.
     */
    public void saveStats() {
        if (statsMap != null&&statsMap.size()>0) {
            JSONObject jsonObject = new JSONObject(statsMap);
            SpStore.putString(StringDecoder.decode(new byte[] {}, 246), jsonObject.toString());
        }
    }

    /**
     * Defaults to 1 when nothing is stored.
     */
    public int getVersion() {
        return SpStore.getInt(StringDecoder.decode(new byte[] {}, 225), 1);
    }
    /**
     * Merges rather than replaces: entries already in cacheMap stay unless the stored JSON has the
     * same key. Unlike parseCache, nothing is written back, and invalid JSON is logged with the
     * map unchanged.
     */
    public void loadCache() {
        try {
            String json = SpStore.getString(StringDecoder.decode(new byte[] {}, 191), "");
            if (!TextUtils.isEmpty(json)) {
                LogUtils.logInfo(StringDecoder.decode(new byte[] {}, 134), TextDecoder.decode(new byte[] {}, 137) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsonObject.get(key);
                    cacheMap.put(key,value);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logInfo(StringDecoder.decode(new byte[] {}, 16), TextDecoder.decode(new byte[] {}, 86) + e);
        }
    }
    /**
     * Same merge rule as loadCache, into statsMap; invalid stored JSON throws before any entry is
     * added.
     */
    public void loadStats() {
        try {
            String json = SpStore.getString(StringDecoder.decode(new byte[] {}, 146), "");
            if (!TextUtils.isEmpty(json)) {
                LogUtils.logInfo(TextDecoder.decode(new byte[] {}, 214), StringDecoder.decode(new byte[] {}, 223) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsonObject.get(key);
                    statsMap.put(key,value);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logInfo(StringDecoder.decode(new byte[] {}, 130), TextDecoder.decode(new byte[] {}, 122) + e);
        }
    }

    /**
     * The local variable shadows the umengZid field, which stays untouched. A stored id is
     * returned as is; otherwise the SDK is asked and a non-empty answer is stored. An empty answer
     * returns "", and if the SDK throws the empty stored value is returned.
     */
    public String getUmengZid(Context context) {
        String umengZid = SpStore.getString(TextDecoder.decode(new byte[] {}, 112), "");
        try {
        if (TextUtils.isEmpty(umengZid)) {
            umengZid = UMConfigure.getUmengZID(context);
            if (!TextUtils.isEmpty(umengZid)) {
                SpStore.putString(StringDecoder.decode(new byte[] {}, 92), umengZid);
            }else {
                return "";
            }
        }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return umengZid;
    }

    /**
     * lz is milliseconds since ActivityUtils.lastActiveTime, clamped at 0. The long difference is
     * cast to int, so gaps over about 24.8 days wrap.
     */
    public HashMap<String, Object> buildParams(String pid, int timeout) {

        HashMap<String, Object> params = new HashMap<>();
        int lz = (int) (TimeSync.getInstance().getCurrentDate().getTime() - ActivityUtils.getInstance().lastActiveTime);
        if (lz < 0) {
            lz = 0;
        }
        params.put(TextDecoder.decode(new byte[] {}, 115), lz);
        if (timeout == 0) {
            // The difference is cast to int before dividing by 1000, giving whole seconds since
            // EventReporter's start time.
            timeout = (int) (TimeSync.getInstance().getCurrentDate().getTime() - EventReporter.getStartTimeMillis()) / 1000;
        }
        // Above 40, two entries are capped at 40 and a third flag entry is added; otherwise two
        // entries carry the value, e.g. 25 gives 25 and 25.
        if (timeout > 40) {
            params.put(TextDecoder.decode(new byte[] {}, 27), 40);
            params.put(TextDecoder.decode(new byte[] {}, 171), 40);
            params.put(StringDecoder.decode(new byte[] {}, 112), TextDecoder.decode(new byte[] {}, 123));
        } else {
            params.put(StringDecoder.decode(new byte[] {}, 26), timeout);
            params.put(StringDecoder.decode(new byte[] {}, 214), timeout);
        }
        return params;
    }



    /**
     * The local variable shadows the field, so the sessionId set by fetchConfig is not consulted;
     * an empty stored value falls back to ConfigText.textValue.
     */
    public String getSessionId() {
        String sessionId = SpStore.getString(TextDecoder.decode(new byte[] {}, 83), "");
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = ConfigText.textValue;
        }
        return sessionId;
    }

    /**
     * Empty means not yet loaded.
     */
    public String deviceId = "";

    // The device id, read once from the device library and kept
    public String getDeviceIdCache() {
        // While the cached value is empty or null, each call asks DeviceInfo again, so an empty
        // library result is retried rather than kept.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getLibraryDeviceId();
        }
        return deviceId;
    }

    public int getSimState() {
        // Uses the context held by ActivityUtils, which must be set before this call; a missing
        // telephony service reports SIM_STATE_UNKNOWN.
        TelephonyManager tm = (TelephonyManager) ActivityUtils.getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
    }

    // An event without parameters
    public void handleEvent(String action) {
        // reportEvent iterates params without a null check, so an empty map must be passed instead
        // of null.
        reportEvent(action, new HashMap<String, String>());
    }
}
