// Stand-in for the game-center SDK's exit listener (vendor code absent; the name is the vendor's).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
