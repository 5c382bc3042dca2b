/*
 * Recomputes the manager's floatRect and re-places the float view and panel when layout or
 * configuration changes. updateFloatHeight and updateFloatWidth each write one dimension of
 * floatRect from the screen size, the status bar height or the content view's measured width.
 * onConfigurationChanged refreshes screen info, clears pending handler messages and the float
 * view's animation, then re-lays out the float view and panel when present. All three methods work
 * on state held by the manager and on MiFloatManager's static float view.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

import guard.strings.runtime.codec.ByteStringDecoder.StringDecoder;
import guard.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

/**
* FloatConfigListener: 悬浮窗配置监听器
*/
public class FloatConfigListener implements FloatLayoutCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Context context;

    public FloatConfigListener(MiFloatManager manager,Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void updateFloatHeight(int layoutId) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutId)}, this, changeQuickRedirect, false, 1261,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 155));
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 146) + layoutId);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 211) + screenWidth
                + StringDecoder2.decode(new byte[]{}, 72) + screenHeight);
        ScreenUtils.isNotchScreen(context);
        ScreenUtils.hasCutout(context);

        // Height example: a 2400 px screen with an 80 px status bar gives 2320 when not full
        // screen, and 2400 in full screen.
        int statusHeight = ScreenUtils.getStatusBarHeight(context);
        if (!ScreenUtils.isFullScreen(context)) {
            // 非全屏模式减去状态栏高度
            manager.floatRect.height = screenHeight - statusHeight;
        } else {
            // 全屏模式状态栏不一定显示
            manager.floatRect.height = screenHeight;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 168) + manager.floatRect);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 253));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 1260,
                new Class[]{Configuration.class}, void.class).isSupported) {
            return;
        }
        // Screen info is refreshed first so the layout calls below see the sizes of the new
        // configuration.
        MiFloatManager.updateScreenInfo(manager,context);
        if (MiFloatManager.isFloatViewShowing(manager)) {
            // Pending messages 1000 and 1012 are dropped and 1002 is queued before 1003 and 1001
            // are removed; those removals target other codes, so the queued 1002 survives them.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            MiFloatManager.mFloatView.cancelAnimation();
            // Which edge message is sent depends on the side the float view currently sits on;
            // when it is on neither side, no edge message is sent.
            if (MiFloatManager.mFloatView.isOnLeft()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1009);
            }else if (MiFloatManager.mFloatView.isOnRight()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1010);
            }
            MiFloatManager.updateFloatView(manager);
        }
        // The panel is re-laid out whether or not the float view is showing.
        if (MiFloatManager.isPanelAdded(manager)) {
            MiFloatManager.updatePanelLayout(manager);
        }
    }

    @Override
    public void updateFloatWidth(int layoutId) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutId)}, this, changeQuickRedirect, false, 1262,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 136));
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 151) + layoutId);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 152) + screenWidth
                + StringDecoder.decode(new byte[]{}, 216) + screenHeight);

        boolean notchScreen = ScreenUtils.isNotchScreen(context);
        boolean cutout = ScreenUtils.hasCutout(context);
        ScreenUtils.getSystemStatusBarHeight(context);

        if (notchScreen || cutout) {
            ScreenUtils.getStatusBarHeight(context);
        }
        ScreenUtils.refreshStatusBarInfo(context);
        if (MiFloatManager.getContentView(manager) != null) {
            Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 125)
                    + MiFloatManager.getContentView(manager).getMeasuredHeight());
            Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 209)
                    + MiFloatManager.getContentView(manager).getMeasuredWidth());
        }
        // Width example: a content view measured at 180 px gives 180. When the view is missing or
        // not yet measured, the width stays 0 and the full screen width, such as 1080, is used.
        int floatWidth = 0;
        if (MiFloatManager.getContentView(manager) != null) {
            floatWidth = MiFloatManager.getContentView(manager).getMeasuredWidth();
        }
        manager.floatRect.width = floatWidth > 0 ? floatWidth : screenWidth;

        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 25) + manager.floatRect);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 47));
    }
}
