// Stand-in for the game-center SDK's build-info helper (vendor code absent).
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

public class BuildUtils {
    public static String getBuildInfo() {
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE;
    }
}
