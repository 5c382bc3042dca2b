// Stand-in for the game-center channel tools' ArchiveFormatException (vendor code absent).
package com.xiaomi.gamecenter.channel.st.qw;

public class ArchiveFormatException extends java.io.IOException {
    public ArchiveFormatException(String message) {
        super(message);
    }
}
