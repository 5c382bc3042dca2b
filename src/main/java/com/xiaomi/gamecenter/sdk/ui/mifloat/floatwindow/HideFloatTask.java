/*
 * Runnable that detaches the shared float view from its parent, logs the hide and marks the given
 * manager as not showing the float.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewParentUtils;

import strings.runtime.internal.decode.impl.StringDecoder2;

/**
 * 功能:隐藏悬浮窗
 */
public class HideFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public HideFloatTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewParentUtils.removeFromParent(MiFloatManager.mFloatView);
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 141));
        // None of these steps is conditional, so hiding an already hidden float still logs and
        // sets the flag to false again.
        MiFloatManager.setFloatShowing(manager, false);
    }
}
