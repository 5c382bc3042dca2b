// Stand-in for the game-center SDK's float-ball menu (vendor code absent): its size and the last message shown in it.
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

public class MiMenuManager {
    private static final MiMenuManager INSTANCE = new MiMenuManager();
    private MiMsgEntity lastMessage;

    public static MiMenuManager getInstance() {
        return INSTANCE;
    }

    public int getMenuWidth() {
        return 480;
    }

    public int getMenuHeight() {
        return 360;
    }

    public void update(MiMsgEntity entity) {
        lastMessage = entity;
    }

    public void release() {
        lastMessage = null;
    }
}
