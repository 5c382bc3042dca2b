// Stand-in for the game-center SDK's page keys (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui;

public class MiClassKey {
    public static final String LOGIN = "login";
}
