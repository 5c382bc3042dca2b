/*
 * Fetches the SDK's remote configuration over HTTP, stores it in PrefsStore with an expiry of one
 * to two days, and exposes the integer-keyed send intervals read from it. refreshIfDue checks the
 * network and the stored expiry before calling fetchConfig. forceFetch calls fetchConfig directly,
 * and scheduleUpdate hands a ConfigFetchTask to TaskExecutor. fetchConfig builds a map of device
 * and app parameters, sends it to the server URL from ConfigHolder, and passes the reply to
 * applyConfig, which updates ConfigHolder and PrefsStore. getSendIntervals parses the stored JSON
 * into a static cache and falls back to fixed defaults.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.net.HttpUtils;
import com.xiaomi.onetrack.net.NetUtils;
import com.xiaomi.onetrack.util.ConfigHolder;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.DeviceInfoUtil2;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsStore;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import strings.codec.core.text.decode.StringDecoder;
import strings.codec.core.text.decode.StringDecoder2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sdk 远程配置
 */
public class RemoteConfigManager {
  /**
   * 48 hours in ms. An expiry more than this far ahead also counts as stale, since applyConfig
   * never sets one beyond two days from its write time.
   */
  private static final long CACHE_EXPIRY_MS = 172800000L;

  private static final String configVersionKey = StringDecoder2.decode(new byte[]{}, 58);

  private static final String intervalsKey = StringDecoder.decode(new byte[]{}, 200);

  /**
   * Filled only in getSendIntervals and only while empty, so once it holds entries, a later
   * applyConfig does not change what this process returns.
   */
  private static ConcurrentHashMap<Integer, Integer> intervalCache = new ConcurrentHashMap<>();

  private static final String expiryKey = StringDecoder2.decode(new byte[]{}, 225);

  private static final String lastFetchKey = StringDecoder.decode(new byte[]{}, 241);

  public final static String configUrl = StringDecoder.decode(new byte[]{}, 135);

  /**
   * 配置拉取
   */
  public static void scheduleUpdate() {
    TaskExecutor.execute(new ConfigFetchTask());
  }

  public static void refreshIfDue() {
    if (isConfigStale()) {
      forceFetch();
    } else {
      Logger2.log(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 22));
    }
  }

  /**
   * 获取间隔时间配置
   */
  public static Map<Integer, Integer> getSendIntervals() {
    try {
      if (!intervalCache.isEmpty()) {
        return intervalCache;
      }
      String jsonStr = PrefsStore.getIntervalsJson();
      if (!TextUtils.isEmpty(jsonStr)) {
        JSONArray jsonArray = new JSONObject(jsonStr).optJSONArray(StringDecoder.decode(new byte[]{}, 181));
        // When the stored object has no such array, jsonArray is null and the resulting exception
        // is caught below, so the defaults are returned.
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject itemObj = jsonArray.getJSONObject(i);
          int key = itemObj.optInt(StringDecoder.decode(new byte[]{}, 236));
          int value = itemObj.optInt(StringDecoder.decode(new byte[]{}, 101));
          // Only positive keys and values are kept; for example {key 2, value 0} is dropped.
          if ((key > 0) && (value > 0)) {
            intervalCache.put(key, value);
          }
        }
      }
    } catch (Exception e) {
      Logger2.log(StringDecoder2.decode(new byte[]{}, 66), StringDecoder2.decode(new byte[]{}, 214) + e.toString());
    }
    // A parse that fails partway keeps the entries added before the failure. A new default map is
    // built on every call that finds the cache empty.
    return intervalCache.isEmpty() ? defaultIntervals() : intervalCache;
  }

  public static void forceFetch() {
    // Skips the network and expiry checks of refreshIfDue. Runs on the calling thread, which waits
    // on the HTTP call inside fetchConfig.
    fetchConfig();
  }

  private static boolean isConfigStale() {
    // 没有网络不拉去
    if (!NetUtils.isNetworkConnected()) {
      Logger2.logWarn(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 245));
      return false;
    }
    String jsonStr = PrefsStore.getIntervalsJson();
    // An empty stored interval JSON counts as stale whatever the expiry says.
    if (TextUtils.isEmpty(jsonStr)) {
      return true;
    }
    long interval = PrefsStore.getExpiry();
    // Example: an expiry one hour ago is past, so stale; three days ahead exceeds 48 hours, so
    // stale; 30 hours ahead is kept.
    if (interval < System.currentTimeMillis() || interval - System.currentTimeMillis() > CACHE_EXPIRY_MS) {
      return true;
    }
    return false;
  }


  /**
   * 拉取远程配置
   */
  private static void fetchConfig() {
    // When DeviceInfoUtil2 reports this name as disabled, nothing is sent and nothing is stored.
    if (DeviceInfoUtil2.isDisabled(StringDecoder.decode(new byte[]{}, 158))) {
      return;
    }
    Map<String, String> params = new HashMap<>();
    try {
      Context context = ContextProvider.getContext();
      params.put(StringDecoder.decode(new byte[]{}, 226), OaidManager.getInstance().getOaid(context));
      params.put(StringDecoder.decode(new byte[]{}, 81), DeviceInfoUtil2.getDeviceId());
      params.put(StringDecoder2.decode(new byte[]{}, 129), DeviceInfoUtil2.getDeviceModel());
      params.put(StringDecoder.decode(new byte[]{}, 23), DeviceInfoUtil2.isSupported() ? StringDecoder2.decode(new byte[]{}, 83) : StringDecoder.decode(new byte[]{}, 205));
      params.put(StringDecoder2.decode(new byte[]{}, 60), StringDecoder2.decode(new byte[]{}, 180));
      params.put(StringDecoder.decode(new byte[]{}, 106), ContextProvider.getAppId());
      params.put(StringDecoder2.decode(new byte[]{}, 236), DeviceInfoUtil2.getRegion());
      params.put(StringDecoder2.decode(new byte[]{}, 124), DeviceUtil.getDeviceValue());

      params.put(StringDecoder.decode(new byte[]{}, 61), DeviceInfoUtil2.getNetworkType());
      params.put(StringDecoder.decode(new byte[]{}, 83), StringDecoder2.decode(new byte[]{}, 75));
      String serverUrl = ConfigHolder.getInstance().getServerUrl();
      // An IOException from send is caught below, so no config or expiry is written and the next
      // refreshIfDue sees the old state.
      String iss = HttpUtils.send(serverUrl, params, true);
      Logger2.log(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 39) + serverUrl + StringDecoder.decode(new byte[]{}, 70) + iss);
      applyConfig(iss);
    } catch (IOException e) {
      Logger2.log(StringDecoder2.decode(new byte[]{}, 235), StringDecoder2.decode(new byte[]{}, 193) + e.toString());
    }
  }


  private static HashMap<Integer, Integer> defaultIntervals() {
    HashMap<Integer, Integer> map = new HashMap<>();
    // Used only when no positive entry could be read; keys 1 to 3 with rising values.
    map.put(1, 1000);
    map.put(2, 15000);
    map.put(3, 900000);
    return map;
  }

  private static void applyConfig(String jsonText) {
    if (TextUtils.isEmpty(jsonText)) {
      return;
    }
    try {
      JSONObject jsonObj = new JSONObject(jsonText);
      // Only a reply whose status field is 0 is applied; optInt also gives 0 when the field is
      // absent.
      if (jsonObj.optInt(StringDecoder.decode(new byte[]{}, 132)) == 0) {
        String version = jsonObj.optString(StringDecoder2.decode(new byte[]{}, 20));
        // If the data object is absent, nothing is stored but the expiry is still reset.
        // isConfigStale keeps returning true while no interval JSON is saved.
        JSONObject dataObj = jsonObj.optJSONObject(StringDecoder.decode(new byte[]{}, 135));
        if (dataObj != null) {
          JSONObject cloudControl = dataObj.optJSONObject(StringDecoder.decode(new byte[]{}, 162));
          if (cloudControl != null) {
            ConfigHolder.getInstance().applyJson(cloudControl);
          }
          // 存储上传的间隔时间
          PrefsStore.setIntervalsJson(dataObj.toString());
          PrefsStore.setConfigVersion(version);
        }
        // 有效期为1到2天
        PrefsStore.setExpiry(System.currentTimeMillis()
          + 86400000L + new Random().nextInt(86400000));
      }
    } catch (JSONException e) {
      Logger2.log(StringDecoder2.decode(new byte[]{}, 114), StringDecoder2.decode(new byte[]{}, 182) + e.toString());
    }
  }
}
