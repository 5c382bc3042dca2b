// Stand-in for the game-center SDK's account kinds (vendor code absent).
package com.xiaomi.gamecenter.sdk.utils;

public enum AccountType {
    MI_ACCOUNT
}
