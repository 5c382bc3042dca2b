package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import obfuscated.strings.runtime.decoder.core.StringDecoder;
import obfuscated.strings.runtime.decoder.core.StringDecoder2;

/**
 * Builds and shows an alert dialog on the stored activity, with a title, a message and one
 * positive button handled by ConfirmDialogListener. As a Runnable it can be posted to the main
 * thread, where a dialog has to be shown.
 */
public class ConfirmDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiCommplatform commPlatform;

    public ConfirmDialogTask(MiCommplatform miCommplatform, Activity activity) {
        this.commPlatform = miCommplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE).isSupported) {
            // The builder takes the activity, so that activity must still be running when run
            // executes, or the dialog cannot be shown.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(StringDecoder2.decode(new byte[]{}, 183));
            builder.setMessage(StringDecoder2.decode(new byte[]{}, 246));
            builder.setPositiveButton(StringDecoder.decode(new byte[]{}, 213), new ConfirmDialogListener(this));
            builder.create().show();
        }
    }
}
