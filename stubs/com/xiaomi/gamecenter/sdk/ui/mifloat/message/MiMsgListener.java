// Stand-in for the game-center SDK's message listener (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

public interface MiMsgListener {
    void onReady();

    void onMsgReceived(MiMsgEntity msgEntity);

    void onForeground();

    void onBackground();
}
