/*
 * Keeps one shared set of identifier strings and a JSON array of pending records in static fields,
 * mirrored into SpStore preferences, and sends them with a status event through ActivityUtils.
 * loadFromPrefs restores the fields from storage. handleEvent and saveFromMap update them from
 * incoming maps and write back only non-empty values. reportStatus builds a parameter map from the
 * non-empty fields, the records left after removeExpired prunes them, and AppConfig's cacheMap,
 * then records the event. Because all state is static, every instance and every caller reads and
 * changes the same values.
 */
package app.remote.config;

import android.os.Build;
import android.text.TextUtils;

import app.text.StringDecoder;
import app.text.StringDecoder2;

import app.core.AppConfig;
import app.remote.config.event.tracker.ActivityUtils;
import app.util.LogUtils;
import app.util.SpStore;
import app.util.TimeSync;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportCache {
   /**
    * Created lazily by getInstance; the data fields are static, so the instance itself holds no
    * state of its own.
    */
   public static ReportCache instance;
   public static String channel = "";
   public static String deviceId = "";
   public static String userId = "";
   public static String sessionId = "";
   /**
    * Set by removeExpired the first time a synced time is available; nothing in this class clears
    * it, so pruning runs at most once unless other code resets it.
    */
   public static boolean flushed;
   /**
    * Array of record objects, persisted as its string form; stays null until loaded from prefs or
    * first created in saveFromMap.
    */
   public static JSONArray pendingRecords;

   public static ReportCache getInstance() {
      if(instance == null) {
         instance = new ReportCache();
      }

      return instance;
   }

   /**
    * Missing prefs give "" defaults. An empty stored string is skipped, and malformed JSON is
    * printed and leaves pendingRecords as it was, which may still be null.
    */
   public void loadFromPrefs() {
      channel = SpStore.getString(StringDecoder2.iIIIIiii(new byte[0], 173), "");
      deviceId = SpStore.getString(StringDecoder2.iIIIIiii(new byte[0], 181), "");
      userId = SpStore.getString(StringDecoder2.iIIIIiii(new byte[0], 109), "");
      sessionId = SpStore.getString(StringDecoder2.iIIIIiii(new byte[0], 122), "");
      String json = SpStore.getString(StringDecoder2.iIIIIiii(new byte[0], 253), "");
      if(json.length() > 0) {
         try {
            pendingRecords = new JSONArray(json);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }

   public void reportStatus(int code) {
      LogUtils.logInfo(StringDecoder2.iIIIIiii(new byte[0], 104), StringDecoder2.iIIIIiii(new byte[0], 87));
      HashMap params = new HashMap();
      // The status code is stored as a string, so 3 becomes "3".
      params.put(StringDecoder2.iIIIIiii(new byte[0], 97), code + "");
      // Empty or null fields are left out, so the event never carries blank identifiers.
      if(!TextUtils.isEmpty(channel)) {
         params.put(StringDecoder2.iIIIIiii(new byte[0], 123), channel);
      }

      if(!TextUtils.isEmpty(deviceId)) {
         params.put(StringDecoder2.iIIIIiii(new byte[0], 59), deviceId);
      }

      if(!TextUtils.isEmpty(userId)) {
         params.put(StringDecoder.iIIIIiii(new byte[0], 8), userId);
      }

      if(!TextUtils.isEmpty(sessionId)) {
         params.put(StringDecoder.iIIIIiii(new byte[0], 170), sessionId);
      }

      if(pendingRecords != null && pendingRecords.length() > 0) {
         // Pruning can empty the array, which is why its length is checked again before the
         // records are attached.
         removeExpired();
         if(pendingRecords.length() > 0) {
            params.put(StringDecoder.iIIIIiii(new byte[0], 132), pendingRecords.toString());
         }
      }

      // These entries are added last, so putAll overwrites any same-named parameter set above.
      HashMap extraParams = AppConfig.getInstance().cacheMap;
      if(extraParams != null && extraParams.size() > 0) {
         params.putAll(extraParams);
         LogUtils.logInfo(StringDecoder2.iIIIIiii(new byte[0], 239), StringDecoder.iIIIIiii(new byte[0], 231) + extraParams.size());
      }

      ActivityUtils.getInstance().recordEvent(StringDecoder2.iIIIIiii(new byte[0], 49), params);
   }

   /**
    * Stores the three values exactly as given, with the code boxed to an Integer; null arguments
    * go into the map unchanged.
    */
   public HashMap<String, Object> buildRecord(int code, String sdkName, String error) {
      HashMap record = new HashMap();
      record.put(StringDecoder.iIIIIiii(new byte[0], 156), code);
      record.put(StringDecoder2.iIIIIiii(new byte[0], 238), sdkName);
      record.put(StringDecoder.iIIIIiii(new byte[0], 69), error);
      return record;
   }

   public void handleEvent(String event, Map<String, Object> data) {
      if(TextUtils.equals(StringDecoder2.iIIIIiii(new byte[0], 130), event) && data.containsKey(StringDecoder2.iIIIIiii(new byte[0], 34))) {
         // The field is assigned even when the value is null or empty, but putIfNotEmpty then
         // leaves the stored preference untouched.
         channel = (String)data.get(StringDecoder2.iIIIIiii(new byte[0], 226));
         putIfNotEmpty(StringDecoder2.iIIIIiii(new byte[0], 80), channel);
      }

      // The two checks are independent; a matching event passes the whole map on to saveFromMap.
      if(TextUtils.equals(StringDecoder2.iIIIIiii(new byte[0], 133), event) || TextUtils.equals(StringDecoder.iIIIIiii(new byte[0], 0), event)) {
         saveFromMap(data);
      }

   }

   public static void saveFromMap(Map<String, Object> map) {
      // The three sections each run only when their key is present. A bad cast or JSON error jumps
      // to the catch, so later sections are skipped while earlier updates stay applied.
      try {
         if(map.containsKey(StringDecoder2.iIIIIiii(new byte[0], 35))) {
            channel = (String)map.get(StringDecoder.iIIIIiii(new byte[0], 156));
            putIfNotEmpty(StringDecoder2.iIIIIiii(new byte[0], 200), channel);
         }

         if(map.containsKey(StringDecoder.iIIIIiii(new byte[0], 39))) {
            String idType = (String)map.get(StringDecoder.iIIIIiii(new byte[0], 190));
            String idValue = (String)map.get(StringDecoder2.iIIIIiii(new byte[0], 105));
            // The type string picks which of the three fields gets idValue; an unmatched type
            // changes nothing.
            if(TextUtils.equals(StringDecoder2.iIIIIiii(new byte[0], 85), idType)) {
               deviceId = idValue;
               putIfNotEmpty(StringDecoder.iIIIIiii(new byte[0], 247), deviceId);
            } else if(TextUtils.equals(StringDecoder2.iIIIIiii(new byte[0], 129), idType)) {
               userId = idValue;
               putIfNotEmpty(StringDecoder2.iIIIIiii(new byte[0], 23), userId);
            } else if(TextUtils.equals(StringDecoder2.iIIIIiii(new byte[0], 229), idType)) {
               sessionId = idValue;
               putIfNotEmpty(StringDecoder.iIIIIiii(new byte[0], 171), sessionId);
            }
         }

         if(map.containsKey(StringDecoder2.iIIIIiii(new byte[0], 189))) {
            String recordKey = (String)map.get(StringDecoder.iIIIIiii(new byte[0], 63));
            // Optional values default to "", so every record written here carries all four fields.
            String firstValue = "";
            String thirdValue = "";
            String secondValue = "";
            if(map.containsKey(StringDecoder2.iIIIIiii(new byte[0], 101))) {
               firstValue = (String)map.get(StringDecoder2.iIIIIiii(new byte[0], 64));
            }

            if(map.containsKey(StringDecoder2.iIIIIiii(new byte[0], 23))) {
               secondValue = (String)map.get(StringDecoder.iIIIIiii(new byte[0], 161));
            }

            if(map.containsKey(StringDecoder.iIIIIiii(new byte[0], 95))) {
               thirdValue = (String)map.get(StringDecoder2.iIIIIiii(new byte[0], 118));
            }

            // Update an existing record with the same key, otherwise append a new one
            boolean found = false;
            if(pendingRecords != null && pendingRecords.length() > 0) {
               for(int i = 0; i < pendingRecords.length(); ++i) {
                  // Assumes every element is a JSONObject; any other element throws and ends up in
                  // the outer catch.
                  JSONObject record = (JSONObject)pendingRecords.get(i);
                  if(record.has(StringDecoder.iIIIIiii(new byte[0], 131)) && TextUtils.equals(record.getString(StringDecoder.iIIIIiii(new byte[0], 98)), recordKey)) {
                     found = true;
                     record.put(StringDecoder2.iIIIIiii(new byte[0], 200), recordKey);
                     record.put(StringDecoder.iIIIIiii(new byte[0], 46), firstValue);
                     record.put(StringDecoder2.iIIIIiii(new byte[0], 117), secondValue);
                     record.put(StringDecoder.iIIIIiii(new byte[0], 243), thirdValue);
                     // Only the first record with a matching key is updated.
                     break;
                  }
               }
            } else if(pendingRecords == null) {
               pendingRecords = new JSONArray();
            }

            if(!found) {
               JSONObject newRecord = new JSONObject();
               newRecord.put(StringDecoder2.iIIIIiii(new byte[0], 19), recordKey);
               newRecord.put(StringDecoder2.iIIIIiii(new byte[0], 0), firstValue);
               newRecord.put(StringDecoder.iIIIIiii(new byte[0], 59), secondValue);
               newRecord.put(StringDecoder.iIIIIiii(new byte[0], 62), thirdValue);
               pendingRecords.put(newRecord);
            }

            // The whole array is serialized again and saved after each change.
            putIfNotEmpty(StringDecoder.iIIIIiii(new byte[0], 94), pendingRecords.toString());
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * Null or "" is skipped, so clearing a value in memory leaves the previously stored preference
    * in place.
    */
   public static void putIfNotEmpty(String key, String value) {
      if(!TextUtils.isEmpty(value)) {
         SpStore.putString(key, value);
      }

   }

   // Once the synced time is known, drops records whose stored date lies before the current date
   public static void removeExpired() {
      // A time of 0 means no synced time yet; in that case flushed stays false so a later call can
      // still prune.
      if(TimeSync.getInstance().getCurrentDate().getTime() != 0L && !flushed) {
         flushed = true;
         if(pendingRecords != null && pendingRecords.length() > 0) {
            for(int i = 0; i < pendingRecords.length(); ++i) {
               try {
                  JSONObject record = (JSONObject)pendingRecords.get(i);
                  if(record.has(StringDecoder.iIIIIiii(new byte[0], 38))) {
                     // The stored date and the formatted current date are split into parts that
                     // are compared as integers, with the first part most significant. Example:
                     // now [5,3,10] against a record [5,3,9] matches on the first two parts and is
                     // greater on the third, so the record is removed; [5,4,1] against [5,3,30] is
                     // removed because the second part is already greater.
                     String[] recordParts = record.getString(StringDecoder.iIIIIiii(new byte[0], 251)).split(StringDecoder.iIIIIiii(new byte[0], 18));
                     Date now = new Date(TimeSync.getInstance().getCurrentDate().getTime());
                     SimpleDateFormat format = new SimpleDateFormat(StringDecoder2.iIIIIiii(new byte[0], 137));
                     String nowStr = format.format(now);
                     String[] nowParts = nowStr.split(StringDecoder.iIIIIiii(new byte[0], 134));
                     if(Integer.parseInt(nowParts[0]) > Integer.parseInt(recordParts[0]) || Integer.parseInt(nowParts[0]) == Integer.parseInt(recordParts[0]) && Integer.parseInt(nowParts[1]) > Integer.parseInt(recordParts[1]) || Integer.parseInt(nowParts[0]) == Integer.parseInt(recordParts[0]) && Integer.parseInt(nowParts[1]) == Integer.parseInt(recordParts[1]) && Integer.parseInt(nowParts[2]) > Integer.parseInt(recordParts[2])) {
                        // JSONArray.remove exists only from API 19, so on older devices expired
                        // records stay in the array.
                        if(Build.VERSION.SDK_INT >= 19) {
                           pendingRecords.remove(i);
                           // Stepping back keeps the element that shifted into slot i from being
                           // skipped.
                           --i;
                        }
                     }
                  }
               } catch (Throwable e) {
                  // A bad record, such as one with too few parts or non-numeric text, is logged
                  // and left in place, and the loop continues with the next one.
                  e.printStackTrace();
               }
            }
         }

      }
   }
}
