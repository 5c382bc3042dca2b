/*
 * Runnable that adds the shared float view to the manager's float layout only when
 * FloatDisplayUtils.canShowFloat allows it for that layout's context, and records page-view events
 * whichever way the check goes. On success it detaches mFloatView from any current parent, tracks
 * one event (two if the context is a NativeActivity), then adds the view. When display is refused,
 * it tracks a single event and does not touch the view.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatDisplayUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewParentUtils;

import strings.runtime.internal.decode.impl.StringDecoder;
import strings.runtime.internal.decode.impl.StringDecoder2;

/**
 * 功能:检查能否展示悬浮窗，可以则添加到窗口
 */
public class CheckShowFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public CheckShowFloatTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // If the patch proxy reports this call as supported, run returns before the check, any
        // tracking or any view change.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (FloatDisplayUtils.canShowFloat(MiFloatManager.getFloatLayout(manager).getContext())) {
            // The view is detached before the addView below because a view that still has a parent
            // cannot be added to another one. Reusing the shared mFloatView depends on this step.
            ViewParentUtils.removeFromParent(MiFloatManager.mFloatView);

            if (MiFloatManager.getFloatLayout(manager).getContext() instanceof NativeActivity) {
                DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                        .curpageName(StringDecoder2.decode(new byte[]{}, 158))
                        .curpageEventName(StringDecoder.decode(new byte[]{}, 114)).curpageEventId(StringDecoder2.decode(new byte[]{}, 250))
                        .build());
            }
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder2.decode(new byte[]{}, 246))
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 50))
                    .curpageEventId(StringDecoder.decode(new byte[]{}, 100))
                    .build());
            MiFloatManager.getFloatLayout(manager).addView(MiFloatManager.mFloatView);
        } else {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder.decode(new byte[]{}, 157))
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 151)).curpageEventId(StringDecoder2.decode(new byte[]{}, 195))
                    .build());
        }
    }
}
