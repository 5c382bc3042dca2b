/*
 * Runnable that shows the shared float view at a fixed MiFloatPosition in the manager's float
 * layout. Before re-adding the view, it detaches it, clears three kinds of pending handler
 * messages and resets the view's state, visibility and animation, so each run starts from a clean
 * view. After adding, it moves the view, notifies the manager, sets the showing flag and reports
 * the show. When the layout's context is a NativeActivity, it tracks an extra page-view event
 * first.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewParentUtils;

import strings.runtime.internal.decode.impl.StringDecoder;
import strings.runtime.internal.decode.impl.StringDecoder2;

/**
 * 功能:展示悬浮窗
 */
public class ShowFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final MiFloatPosition position;

    public ShowFloatTask(MiFloatManager manager, MiFloatPosition position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewParentUtils.removeFromParent(MiFloatManager.mFloatView);
        // Pending messages with codes 1003, 1001 and 1012 are dropped, so any that were queued
        // before this show are not delivered after it.
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.getHandler(manager).removeMessages(1012);

        MiFloatManager.mFloatView.resetView();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);

        MiFloatManager.mFloatView.clearAnimation();

        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName(StringDecoder.decode(new byte[]{}, 15)).curpageEventName(StringDecoder2.decode(new byte[]{}, 195)).curpageEventId(StringDecoder.decode(new byte[]{}, 30)).build());
        if (MiFloatManager.getFloatLayout(manager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder.decode(new byte[]{}, 248))
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 180)).curpageEventId(StringDecoder2.decode(new byte[]{}, 83))
                    .build());
        }
        MiFloatManager.getFloatLayout(manager).addView(MiFloatManager.mFloatView);
        // moveTo runs only after addView, so the coordinates are applied to a view already in the
        // layout. The position is the one given at construction and is reused on every run.
        MiFloatManager.mFloatView.moveTo(position.getX(), position.getY());
        MiFloatManager.onFloatShown(manager);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 16) + position);
        MiFloatManager.setFloatShowing(manager, true);

        MiFloatDataReport.reportFloatShow();
    }

}
