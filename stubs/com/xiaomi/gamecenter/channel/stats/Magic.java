// Stand-in for the game-center channel tools' comment marker (vendor code absent; its bytes are not known here).
package com.xiaomi.gamecenter.channel.stats;

public class Magic {
    public static final byte[] MAGIC = "Magic_".getBytes();
}
