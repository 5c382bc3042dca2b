// Stand-in for the game-center channel tools' ApkDigestException (vendor code absent).
package com.xiaomi.gamecenter.channel.st.qw;

public class ApkDigestException extends Exception {
    public ApkDigestException(String message) {
        super(message);
    }
}
