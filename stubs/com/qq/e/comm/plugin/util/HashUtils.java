// Stand-in for the Tencent ad SDK's hash helper (com.qq.e.comm.plugin.util.HashUtils): the digest of ad.support.HashUtils.
package com.qq.e.comm.plugin.util;

public class HashUtils {
    public static String hash(String text) {
        return ad.support.HashUtils.hashString(text);
    }
}
