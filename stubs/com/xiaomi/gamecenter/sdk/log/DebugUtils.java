// Stand-in for the game-center SDK's debug switch (vendor code absent): on for debuggable builds.
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

public class DebugUtils {
    public static boolean isDebug() {
        return Log.isLoggable(Logger.DEF_TAG, Log.DEBUG);
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }
}
