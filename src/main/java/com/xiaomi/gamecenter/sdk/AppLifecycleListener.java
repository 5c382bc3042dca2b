/*
 * Keeps the SDK's overlay UI and shared state in step with the game's activities through the
 * watcher's lifecycle callbacks. On resume it attaches the float and message managers to the new
 * activity and records it in MiCommplatform.foregroundActivity, then may open
 * ForceInterceptActivity for a pending crash notice. On pause it moves app state to background,
 * pauses SDKConnection and hides the float window. On app exit it clears the anti-addiction SDK's
 * current activity and releases the message, float and menu managers; the name-based resume and
 * pause callbacks do nothing.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MiMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import guard.text.runtime.codec.decoder.StringDecoder;

import java.lang.ref.WeakReference;

public class AppLifecycleListener implements com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public AppLifecycleListener(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override // com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher
    public void onActivityResumed(Activity activity) {
        // When the patch dispatcher reports the call as handled, the body is skipped; each
        // non-empty method here opens with this guard under its own id.
        if (PatchProxy.a(new Object[]{activity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class}, Void.TYPE).a) {
            return;
        }
        MiFloatManager.getInstance().attach(activity);
        MiMsgManager.getInstance().attach(activity);
        // A weak reference keeps this static field from holding a destroyed activity in memory.
        MiCommplatform.foregroundActivity = new WeakReference<>(activity);
        // Only a crash notice of type 1 launches the intercept screen, on any resumed activity
        // except the one whose local class name equals this constant; with no notice or another
        // type nothing is launched.
        if (!activity.getLocalClassName().equals(StringDecoder.decode(new byte[0], 173)) && MiCommplatform.crashNotice != null && MiCommplatform.crashNotice.getType() == 1) {
            MiCommplatform.startNoticeActivity(activity, ForceInterceptActivity.class, MiCommplatform.crashNotice);
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher
    public void onResumed(String str) {
    }

    @Override // com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.a(new Object[]{activity}, this, changeQuickRedirect, false, 198, new Class[]{Activity.class}, Void.TYPE).a) {
            return;
        }
        // The float window is only hidden here, not released; onActivityResumed attaches it again
        // and onAppExit releases it.
        AppStateManager.getInstance().onBackground();
        SDKConnection.getInstance().pause();
        MiFloatManager.getInstance().hide();
    }

    @Override // com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher
    public void onPaused(String str) {
    }

    @Override // com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher
    public void onAppExit() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 199, new Class[0], Void.TYPE).a) {
            return;
        }
        // Drops the anti-addiction SDK's activity reference before the overlay managers are
        // released.
        MiAntiSDK.setCurrentActivity((Activity) null);
        SDKMessageManager.getInstance().release();
        MiFloatManager.getInstance().release();
        MiMenuManager.getInstance().release();
    }
}
