/*
 * Re-attaches the manager's float layout to its container, sized to the manager's screen rect. It
 * then reapplies the stored layout state and reschedules a delayed handler message.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import stringguard.runtime.core.text.decode.StringDecoder;

public class RelayoutRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public RelayoutRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect, false,
                        1241, new Class[]{}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Removing and re-adding the layout is how the new width and height from screenRect take
        // effect.
        MiFloatManager.getContainer(manager).removeView(MiFloatManager.getFloatLayout(manager));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(manager.screenRect.width, manager.screenRect.height);
        // A parent that remains after removal means the layout sits in some other container; that
        // is only logged, and the addView below then throws IllegalStateException.
        if (MiFloatManager.getFloatLayout(manager).getParent() != null) {
            Logger.e(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 25));
        }
        MiFloatManager.getContainer(manager).addView(MiFloatManager.getFloatLayout(manager), layoutParams);
        // The saved state is applied after the re-add, so it lands on the freshly attached layout.
        MiFloatManager.getFloatLayout(manager).applyState(MiFloatManager.getLayoutState(manager));
        // Removing before sending keeps at most one 1008 message queued, so repeated relayouts
        // within 500 ms push it back instead of stacking.
        MiFloatManager.getHandler(manager).removeMessages(1008);
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008, 500L);
    }
}
