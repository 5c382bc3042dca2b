/*
 * Receives float-window message callbacks and drives the floating window, its red point, the menu
 * and the marquee from them. The paused flag is set by onBackground and cleared by onForeground.
 * onMsgReceived reads it, so marquee messages are shown only while the game is in front. onReady
 * posts a ShowToastTask to MiCommplatform.MainHandler, and that task reads this listener's context
 * field to show its toast. Exceptions inside the message, foreground and background handlers are
 * logged and not passed back to the caller.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MiMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatUtils;

import strings.obfuscation.runtime.decode.impl.StringDecoder;
import strings.obfuscation.runtime.decode.impl.StringDecoder2;

public class FloatMsgListener implements MiMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;
    public final Context context;
    /**
     * Starts false, so marquees are shown until the first onBackground call.
     */
    private boolean paused;

    public FloatMsgListener(MiCommplatform platform, Context context) {
        this.platform = platform;
        this.context = context;
        paused = false;
    }

    @Override
    public void onReady() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], void.class).a) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 48));
        // Hands the toast to the Looper behind MainHandler instead of showing it on the thread
        // that delivers this callback.
        MiCommplatform.MainHandler.post(new ShowToastTask(this));
    }

    @Override
    public void onMsgReceived(MiMsgEntity msgEntity) {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[]{msgEntity}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class},
                void.class).a) {
            return;
        }
        // Logged before the null check, so a null entity still shows up in the log as the text
        // null.
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 88) + msgEntity);
        if (msgEntity == null) {
            return;
        }
        try {
            //如果有滚动消息 且当前在游戏 所以显示之
            if (msgEntity.getMarqueeMsg() != null && !paused) {
                MiMsgManager.getInstance().clearMarquee();
                MiMsgManager.getInstance().showMarquee(msgEntity.getMarqueeMsg());
            }

            //显示或隐藏
            if (msgEntity.isMifloatPoint()) {
                MiFloatManager.getInstance().showPoint();
            } else {
                MiFloatManager.getInstance().hidePoint();
            }

            //更新menu
            MiMenuManager.getInstance().update(msgEntity);
        } catch (Exception e) {
            // A failure in any step skips the later ones; for example, if showMarquee throws, the
            // point and the menu are not updated for that message.
            Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 147) + Logger.getStackTraceString(e));
        }

    }

    @Override
    public void onForeground() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], void.class).a) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 170));
        try {
            // Cleared before show() is called, so marquees resume even if show() or refresh()
            // throws.
            paused = false;
            MiFloatManager.getInstance().show();
            // Refresh uses the application context MiCommplatform.sApplication, not this
            // listener's context.
            MiFloatUtils.refresh(MiCommplatform.sApplication);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onBackground() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], void.class).a) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 49));
        try {
            // Set before pause() and hide() are called, so later marquees are dropped even if
            // either call throws.
            paused = true;
            MiFloatManager.getInstance().pause();
            MiFloatManager.getInstance().hide();
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
