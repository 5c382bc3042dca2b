// Stand-in for the game-center SDK's post-sign-in task (vendor code absent): records the signed-in account.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

public class LoginAccountTask implements Runnable {
    private final MiAccountInfo account;

    public LoginAccountTask(LoginTask task, MiAccountInfo account) {
        this.account = account;
    }

    @Override
    public void run() {
        Logger.d(MiCommplatform.TAG, "signed in " + account.getUid());
    }
}
