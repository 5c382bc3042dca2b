// Stand-in for the game-center SDK's sign-in page callback (vendor code absent): fills the LoginResultRunnable's
// DataAction under the keys that runnable reads (the same decoder calls), then wakes it.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;

import protect.strings.runtime.codec.impl.StringDecoder;

public class LoginActionCallback implements ActionTransfor.ActionCallback {
    private final ActionTransfor.DataAction dataAction;
    private final byte[] lock;

    public LoginActionCallback(LoginResultRunnable runnable, ActionTransfor.DataAction dataAction, byte[] lock) {
        this.dataAction = dataAction;
        this.lock = lock;
    }

    @Override
    public void onActionResult(int resultCode, MiAccountInfo account) {
        synchronized (lock) {
            dataAction.resultCode = resultCode;
            dataAction.extras.putParcelable(StringDecoder.decode(new byte[] {}, 25), account);
            dataAction.setDone();
            lock.notifyAll();
        }
    }
}
