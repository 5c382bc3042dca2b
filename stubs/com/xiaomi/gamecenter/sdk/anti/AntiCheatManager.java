// Stand-in for the game-center SDK's anti-cheat checker (vendor code absent): nothing here to scan, it logs the start.
package com.xiaomi.gamecenter.sdk.anti;

import com.xiaomi.gamecenter.sdk.log.Logger;

public class AntiCheatManager {
    private static final AntiCheatManager INSTANCE = new AntiCheatManager();

    public static AntiCheatManager getInstance() {
        return INSTANCE;
    }

    public void startCheck() {
        Logger.d("AntiCheat", "start");
    }
}
