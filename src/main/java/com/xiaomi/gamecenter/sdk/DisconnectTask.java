/*
 * Disconnects the SDKConnection singleton while holding MiCommplatform.serviceLock, and writes
 * error-level logs before and after. Holding the lock keeps the disconnect from interleaving with
 * any other code that synchronizes on the same lock object.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.obfuscation.runtime.decode.impl.StringDecoder;
import strings.obfuscation.runtime.decode.impl.StringDecoder2;

public class DisconnectTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;

    public DisconnectTask(MiCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void run() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 191, new Class[0], void.class).a) {
            return;
        }
        synchronized (MiCommplatform.serviceLock) {
            Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 244));
            // If disconnect() throws, the second log is skipped and the exception leaves run();
            // the lock is still released when the block exits.
            SDKConnection.getInstance().disconnect();
            Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 199));
        }
    }
}
