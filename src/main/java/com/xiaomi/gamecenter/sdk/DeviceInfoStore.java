/*
 * Supplies the values a PatchEnvironment asks for: a domain that depends on debug mode, a fixed
 * channel string, a map of device and app attributes, and string storage in SharedPreferences.
 * Most methods first pass their arguments to PatchProxy.proxy, and when the returned result
 * reports isSupported, that result replaces the method's own body. Otherwise the local code runs.
 * appId and context are set once in the constructor and read by the preference methods and
 * getDeviceInfo.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchEnvironment;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import protect.strings.runtime.codec.impl.StringDecoder;
import protect.strings.runtime.codec.impl.StringDecoder2;

import java.util.HashMap;

public class DeviceInfoStore implements PatchEnvironment {
  /**
   * Static, so it is shared by all instances; it is handed to each PatchProxy.proxy call below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public final String appId;
  public final Context context;

  public DeviceInfoStore(String appId, Context context) {
    this.appId = appId;
    this.context = context;
  }

  @Override
  public String getDomain() {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0],
            String.class);
    // A patched result wins; otherwise DebugUtils.isDebug() picks one of two fixed strings, so
    // debug and release return different domains.
    if (result.isSupported) {
      return (String) result.result;
    } else if (DebugUtils.isDebug()) {
      return StringDecoder2.decode(new byte[] {}, 141);
    } else {
      return StringDecoder2.decode(new byte[] {}, 12);
    }
  }

  @Override
  public String getToken() {
    return null;
  }

  @Override
  public String getChannel() {
    return StringDecoder2.decode(new byte[] {}, 222);
  }

  @Override
  public void savePref(String key, String value) {
    if (!PatchProxy.proxy(new Object[] {
        key, value
    }, this, changeQuickRedirect, false, 222, new Class[] {
        String.class, String.class
    }, Void.TYPE).isSupported) {
      // Mode 0 is Context.MODE_PRIVATE; apply() writes in the background and reports no failure,
      // unlike commit().
      SharedPreferences.Editor edit =
          this.context.getSharedPreferences(StringDecoder2.decode(new byte[] {}, 243), 0).edit();
      edit.putString(key, value);
      edit.apply();
    }
  }

  @Override
  public String getPref(String key) {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[] {
            key
        }, this, changeQuickRedirect, false, 224, new Class[] {
            String.class
        }, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // getString falls back to the null default, so a key never saved yields null.
    return this.context.getSharedPreferences(StringDecoder2.decode(new byte[] {}, 89), 0)
        .getString(key, null);
  }

  @Override
  public void removePref(String key) {
    if (!PatchProxy.proxy(new Object[] {
        key
    }, this, changeQuickRedirect, false, 223, new Class[] {
        String.class
    }, Void.TYPE).isSupported) {
      SharedPreferences.Editor edit =
          this.context.getSharedPreferences(StringDecoder.decode(new byte[] {}, 66), 0).edit();
      edit.remove(key);
      edit.apply();
    }
  }

  @Override
  public HashMap<String, String> getDeviceInfo() {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 221, new Class[0],
            HashMap.class);
    if (result.isSupported) {
      return (HashMap) result.result;
    }
    // Eight entries are added below; the first reuses getChannel(), while a separate entry takes
    // AppInfo.getChannel(context).
    HashMap<String, String> hashMap = new HashMap<>(8);
    hashMap.put(StringDecoder2.decode(new byte[] {}, 102), getChannel());
    hashMap.put(StringDecoder2.decode(new byte[] {}, 8), this.appId);
    hashMap.put(StringDecoder.decode(new byte[] {}, 154), this.context.getPackageName());
    hashMap.put(StringDecoder.decode(new byte[] {}, 45), AppInfo.getChannel(this.context));
    hashMap.put(StringDecoder.decode(new byte[] {}, 241), AppInfo.buildInfo);
    hashMap.put(StringDecoder.decode(new byte[] {}, 69), AppInfo.uuid);
    hashMap.put(StringDecoder2.decode(new byte[] {}, 241), AppInfo.appKey);
    // SDK_INT is turned into a string because the map holds only String values.
    hashMap.put(StringDecoder2.decode(new byte[] {}, 119), String.valueOf(Build.VERSION.SDK_INT));
    return hashMap;
  }
}
