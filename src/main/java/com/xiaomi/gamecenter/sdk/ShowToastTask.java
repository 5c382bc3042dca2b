/*
 * Shows a toast with a string resource looked up by name through ResourceUtils, using the context
 * of the FloatMsgListener that created it. FloatMsgListener.onReady posts this task to
 * MiCommplatform.MainHandler.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import strings.obfuscation.runtime.decode.impl.StringDecoder2;

/**
 * 线程操作类
 * */
public class ShowToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FloatMsgListener listener;

    public ShowToastTask(FloatMsgListener listener2) {
        listener = listener2;
    }

    @Override
    public void run() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], void.class).a) {
            return;
        }
        try {
            // The context is read through the listener at run time, so the listener stays
            // reachable until the posted task runs. A lookup or display failure is logged and not
            // thrown.
            UiUtils.showToast(listener.context, ResourceUtils.getString(listener.context, StringDecoder2.decode(new byte[]{}, 38)), 1);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
