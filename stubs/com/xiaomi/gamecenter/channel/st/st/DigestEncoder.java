// Stand-in for the game-center channel tools' digest encoder (vendor code absent): hex, as HexEncoder.
package com.xiaomi.gamecenter.channel.st.st;

public class DigestEncoder {
    public static String encode(byte[] data) {
        return HexEncoder.encode(data);
    }
}
