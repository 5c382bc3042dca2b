// Stand-in for the game-center SDK's hash helper (vendor code absent): SHA-1 in hex.
package com.xiaomi.gamecenter.sdk.utils;

import java.security.MessageDigest;

public class HashUtils {
    public static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
