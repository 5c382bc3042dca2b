// Stand-in for the game-center SDK's sign-in kind (vendor code absent).
package com.xiaomi.gamecenter.sdk.entry;

public enum LoginType {
    NORMAL
}
