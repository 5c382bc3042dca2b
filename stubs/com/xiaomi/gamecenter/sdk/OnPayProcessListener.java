// Stand-in for the game-center SDK's billing listener (vendor code absent).
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
