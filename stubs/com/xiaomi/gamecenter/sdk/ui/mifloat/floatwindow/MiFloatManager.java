// Stand-in for the game-center SDK's float-ball manager (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

public class MiFloatManager {
    private static final MiFloatManager INSTANCE = new MiFloatManager();
    private boolean loggedIn;

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    public void onLoginSucceeded() {
        loggedIn = true;
    }

    public void onLoginFailed() {
        loggedIn = false;
    }
}
