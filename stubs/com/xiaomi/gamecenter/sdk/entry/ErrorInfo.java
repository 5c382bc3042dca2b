// Stand-in for the game-center SDK's connect-error entry (vendor code absent).
package com.xiaomi.gamecenter.sdk.entry;

public class ErrorInfo {
    private final int code;

    public ErrorInfo(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" + code + "}";
    }
}
