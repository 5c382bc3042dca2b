/*
 * Runnable that removes the hide area and panel windows and resets the manager's hide-area state.
 * When restartAfterCleanup is true, it lays the float view out again, then refreshes the float
 * view if it is still attached.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.WindowUtils;

import guard.strings.runtime.codec.ByteStringDecoder.StringDecoder;

/**
 * FloatCleanupTask：悬浮窗清理任务
 */
public class FloatCleanupTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final boolean restartAfterCleanup;

    public FloatCleanupTask(MiFloatManager manager, final boolean restartAfterCleanup) {
        this.manager = manager;
        this.restartAfterCleanup = restartAfterCleanup;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], void.class).isSupported) {
            return;
        }
        // Any exception is logged and swallowed, so a failure in an early step such as removing
        // the hide area view skips every later step, including the reset of the hide-area flag.
        try {
            WindowUtils.removeView(MiFloatManager.getHideAreaView(manager));
            WindowUtils.removeView(MiFloatManager.getPanelView(manager));
            MiFloatManager.setHideAreaView(manager,null);
            MiFloatManager.setHideAreaShowing(manager,false);
            if (restartAfterCleanup) {
                MiFloatManager.updateFloatView(manager);
            }
            // The refresh runs whether or not a restart was requested, but only while the float
            // view is added.
            if (MiFloatManager.isFloatViewAdded(manager)) {
                MiFloatManager.mFloatView.refreshState();
            }
        } catch (Exception e) {
            Logger.e(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 165) + Logger.getStackTraceString(e));
        }
    }
}
