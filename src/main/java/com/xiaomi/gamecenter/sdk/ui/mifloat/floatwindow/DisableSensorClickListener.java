/*
 * Handles the click that turns the sensor feature off. It writes false to a private preference,
 * unregisters the manager's sensor listener from its sensor manager, closes the dialog and then
 * notifies the optional dismiss listener, in that order.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

/**
 * DisableSensorClickListener：禁用传感器点击监听器
 */
public class DisableSensorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DismissListener dismissListener;

    public DisableSensorClickListener(MiFloatManager manager, final Dialog dialog, MiFloatManager.DismissListener dismissListener) {
        this.manager = manager;
        this.dialog = dialog;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
        // When a patch is installed in changeQuickRedirect and reports the call as supported, the
        // patch has handled the click and none of the steps below run.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1251, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        SharedPreferences preferences = MiFloatManager.getContext(manager)
                .getSharedPreferences(StringDecoder2.decode(new byte[]{}, 124), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(StringDecoder2.decode(new byte[]{}, 186), false);
        editor.apply();
        MiFloatManager.getSensorManager(manager).unregisterListener(MiFloatManager.getSensorListener(manager));
        dialog.dismiss();
        // The dismiss listener is optional; a null one is skipped, and the dialog has already been
        // closed by this point.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
