package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

/**
 * FloatToastTask: Toast显示任务
 */
public class FloatToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatToastTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0], void.class).isSupported) {
            return;
        }
        Toast.makeText(MiFloatManager.getContext(manager),
                StringDecoder2.decode(new byte[]{}, 182), Toast.LENGTH_LONG).show();
    }
}
