package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

/**
 * FloatInitTask：悬浮窗初始化任务
 */
public class FloatInitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatInitTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            MiFloatManager.getInstance().init(MiFloatManager.getContext(manager));
            MiFloatManager.getInstance().start();
        } catch (Throwable e) {
            Logger.e(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 171) + Logger.getStackTraceString(e));
        }
    }
}
