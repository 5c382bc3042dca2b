// Stand-in for the game-center SDK's message hub (vendor code absent): tells its listener about messages and the
// game going to the foreground or background.
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

public class SDKMessageManager {
    private static final SDKMessageManager INSTANCE = new SDKMessageManager();
    private MiMsgListener listener;

    public static SDKMessageManager getInstance() {
        return INSTANCE;
    }

    public void setListener(MiMsgListener listener) {
        this.listener = listener;
        listener.onReady();
    }

    public MiMsgListener getListener() {
        return listener;
    }

    public void deliver(MiMsgEntity entity) {
        if (listener != null) {
            listener.onMsgReceived(entity);
        }
    }

    public void release() {
        listener = null;
    }
}
