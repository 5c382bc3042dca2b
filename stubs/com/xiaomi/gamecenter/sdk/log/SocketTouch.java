// Stand-in for the game-center SDK's id encoder (vendor code absent): Base64 of the UTF-8 bytes.
package com.xiaomi.gamecenter.sdk.log;

import android.util.Base64;

public class SocketTouch {
    public static String encode(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }
}
