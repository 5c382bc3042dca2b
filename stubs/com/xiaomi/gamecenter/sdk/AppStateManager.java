// Stand-in for the game-center SDK's app state tracker (vendor code absent): tells the message hub the game left the front.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void onBackground() {
        MiMsgListener listener = SDKMessageManager.getInstance().getListener();
        if (listener != null) {
            listener.onBackground();
        }
    }
}
