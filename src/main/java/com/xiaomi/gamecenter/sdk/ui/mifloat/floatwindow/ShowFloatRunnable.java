/*
 * Opens the menu next to the float ball. It resets handler messages, stops the ball and refreshes
 * its layout, then computes the menu's left and top from the ball position, the screen size and
 * the menu size. The mask view and the menu content are added to the container, the menu is marked
 * visible and the show is reported. Any exception is caught and printed, so a failure partway
 * leaves whatever was already added in place.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MiMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import stringguard.runtime.core.text.decode.StringDecoder;
import stringguard.runtime.core.text.decode.StringDecoder2;

public class ShowFloatRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final MiFloatView floatView;
    public final View contentView;

    public ShowFloatRunnable(MiFloatManager manager, MiFloatView floatView, View contentView) {
        this.manager = manager;
        this.floatView = floatView;
        this.contentView = contentView;
    }


    @Override
    public void run() {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 1247, new Class[]{},
                        Void.TYPE);
        if (result.isSupported) {
            return;
        }
        try {
            // Clearing 1000, 1012 and 1001 before sending, then sending one fresh 1000, leaves a
            // single 1000 queued from this call.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1000);
            int menuWidth = MiMenuManager.getInstance().getMenuWidth();
            int menuHeight = MiMenuManager.getInstance().getMenuHeight();
            // The ball is stopped and its layout updated before its left, top and width are read,
            // so the menu is placed from these fresh values.
            floatView.stopMoving();
            floatView.updateLayout();
            int ballLeft = floatView.getBallLeft();
            int ballTop = floatView.getBallTop();
            int ballWidth = floatView.getBallWidth();
            floatView.getBallHeight();
            // Example for menuLeft with screenWidth 1920, ballWidth 120 and menuWidth 600: a ball
            // at left 0 has its centre at 60, which is below 960, so when it is not at the right
            // the menu starts at 120; otherwise the menu starts at 1920 - 120 - 600 = 1200.
            int screenWidth = manager.screenRect.width;
            int screenHeight = manager.screenRect.height;
            // 浮球在左半屏时菜单紧贴浮球右侧，否则紧贴右侧浮球的左侧
            int menuLeft = (ballLeft + ballWidth / 2) < screenWidth / 2
                    && !floatView.isAtRight() ? ballWidth : screenWidth - ballWidth
                    - menuWidth;
            // Example with screenHeight 1080 and menuHeight 400: ballTop 300 gives 1080 > 700, so
            // the menu top is 300, level with the ball; ballTop 900 fails 1080 > 1300, so the top
            // is 680 and the menu's bottom meets the screen edge.
            int menuTop = screenHeight > ballTop + menuHeight ? ballTop
                    : screenHeight - menuHeight;
            // contentView may still hang under an earlier parent, and addView would throw, so it
            // is detached first.
            ViewUtils.removeFromParent(contentView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    menuWidth, menuHeight);
            layoutParams.leftMargin = menuLeft;
            layoutParams.topMargin = menuTop;
            Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 11) + menuLeft
                    + StringDecoder2.decode(new byte[]{}, 48) + menuTop);
            // The mask is added before the content so the menu is drawn above it.
            MiFloatManager.getContainer(manager).addView(MiFloatManager.getMaskView(manager));
            MiFloatManager.getContainer(manager).addView(contentView, layoutParams);
            // This flag is reached only when every earlier step succeeded; an exception skips it.
            MiFloatManager.setMenuVisible(manager, true);
            // This call goes through the manager's static mFloatView, not the floatView field
            // passed to the constructor.
            MiFloatManager.mFloatView.stopMoving();
            MiFloatDataReport.reportShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
