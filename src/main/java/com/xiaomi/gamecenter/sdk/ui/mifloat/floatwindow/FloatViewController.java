/*
 * Turns touch and drag events from the float view into actions on MiFloatManager. It shows and
 * hides the panel and hide area, slides an edge-hidden view back in, and saves each new position
 * to FloatPreferences. Timing runs on handler messages: 1003 is scheduled 3 seconds after a
 * touch-up and cancelled by drags and panel clicks. A drop inside the hide area either hides the
 * float at once or, until the hide is confirmed, locks the view and shows a dialog.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

import guard.strings.runtime.codec.ByteStringDecoder.StringDecoder;
import guard.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

/**
 * FloatViewController：悬浮窗视图控制器，实现FloatEventCallback接口
 */
public class FloatViewController implements FloatEventCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public FloatViewController(MiFloatManager manager){
        this.manager = manager;
    }

    @Override
    public void onDragStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], void.class).isSupported) {
            return;
        }
        // The null check comes first because the panel view may not exist yet; an open panel is
        // closed before the hide area appears.
        if ((MiFloatManager.getPanelView(manager) != null) && MiFloatManager.getPanelView(manager).isShown()) {
            manager.hidePanel();
        }
        MiFloatManager.showHideArea(manager);
        MiFloatManager.updateFloatView(manager);
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.mFloatView.cancelAnimation();
    }

    @Override
    public void onTouchDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], void.class).isSupported) {
            return;
        }
        MiFloatManager.getHandler(manager).removeMessages(1001);
        // Only the two edge-hidden states slide the view back in, cancelling any running animation
        // first; other states leave the view where it is.
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.cancelAnimation();
            MiFloatManager.mFloatView.showFromLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.cancelAnimation();
            MiFloatManager.mFloatView.showFromRight();
        }
    }

    @Override
    public void onClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], void.class).isSupported) {
            return;
        }
        MiFloatManager.dismissHideArea(manager);
        // In any status other than NORMAL or DISABLE, such as an edge-hidden one, a click only
        // drops a pending 1002 and queues 1011, without touching the panel.
        if (MiFloatManager.mFloatView.status != MiFloatView.STATUS.NORMAL
                && MiFloatManager.mFloatView.status != MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(manager).removeMessages(1002);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1011);
        } else {
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            // 面板已显示则隐藏，否则显示
            if (MiFloatManager.getPanelView(manager) != null && MiFloatManager.getPanelView(manager).isShown()) {
                manager.hidePanel();
            } else {
                MiFloatManager.showPanel(manager);
            }
        }
    }

    @Override
    public void onDragEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 118));
        MiFloatManager.updateFloatView(manager);
        MiFloatManager.dismissHideArea(manager);
        // Nothing more happens when the drop lands outside the hide area; the view has already
        // been updated and the hide area dismissed.
        if (MiFloatManager.isInHideArea(manager)) {
            if (FloatPreferences.isHideConfirmed(MiFloatManager.getContext(manager))) {
                MiFloatManager.hideFloat(manager);
            } else {
                // Until the dialog is answered, the view takes no clicks and its status is
                // NOTHING_CAN_DO, which is neither NORMAL nor DISABLE.
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status=MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.showHideDialog(manager);
            }
        }
    }

    @Override
    public void onTouchUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], void.class).isSupported) {
            return;
        }
        if ((MiFloatManager.getPanelView(manager) == null) || !MiFloatManager.getPanelView(manager).isShown()) {
            // Removing before sending keeps a single pending 1003, so each touch-up restarts the
            // 3000 ms countdown; while the panel is shown, no countdown is started.
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1003, 3000L);
        }
    }

    @Override
    public void onPositionChanged (int x, int y){
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 1257,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 49) + x
                + StringDecoder2.decode(new byte[]{}, 73) + y);
        MiFloatPosition position = new MiFloatPosition();
        position.setX(x);
        position.setY(y);
        // Every position change is written through, so FloatPreferences always holds the last
        // reported x and y.
        FloatPreferences.savePosition(MiFloatManager.getContext(manager),position);
    }
}
