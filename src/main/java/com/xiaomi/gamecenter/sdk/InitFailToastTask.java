/*
 * Shows a short toast with a fixed decoded message, using the context of the InitTask that created
 * it. InitTask posts it to MiCommplatform.MainHandler when the init response code is 1549.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.obfuscation.runtime.decode.impl.StringDecoder;

/**
 * 线程操作类
 * */
public class InitFailToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final InitTask initTask;

    public InitFailToastTask(InitTask initTask2) {
        initTask = initTask2;
    }

    @Override
    public void run() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], void.class).a) {
            return;
        }
        // The literal 0 is Toast.LENGTH_SHORT.
        Toast.makeText(initTask.context, StringDecoder.decode(new byte[]{}, 1), 0).show();
    }
}
