// Stand-in for the Robust hot-patch environment the app provides (vendor code absent).
package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

public interface PatchEnvironment {
    String getDomain();

    String getToken();

    String getChannel();

    void savePref(String key, String value);

    String getPref(String key);

    void removePref(String key);

    HashMap<String, String> getDeviceInfo();
}
