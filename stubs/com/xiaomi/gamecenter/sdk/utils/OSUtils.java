// Stand-in for the game-center SDK's ROM detector (vendor code absent): reads the device's build properties.
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

public class OSUtils {
    public enum ROM {
        MIUI, OTHER;

        public int getBaseVersion() {
            return Build.VERSION.SDK_INT;
        }

        public String getVersion() {
            return Build.VERSION.INCREMENTAL;
        }
    }

    public static ROM getRom() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? ROM.MIUI : ROM.OTHER;
    }
}
