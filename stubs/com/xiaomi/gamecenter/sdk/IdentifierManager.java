// Stand-in for the device-identifier SDK the game-center SDK asks for the OAID (vendor code absent): not on this device.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

public class IdentifierManager {
    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
