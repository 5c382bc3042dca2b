/*
 * Click handler for the dialog built by ConfirmDialogTask: it opens a page through MiFloatUtils
 * using the task's activity and an empty extra argument, then dismisses the dialog. Because the
 * button index is ignored, any button it is registered on does the same thing.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatUtils;

import obfuscated.strings.runtime.decoder.core.StringDecoder;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ConfirmDialogTask dialogTask;

    public ConfirmDialogListener(ConfirmDialogTask confirmDialogTask) {
        this.dialogTask = confirmDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 217, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            MiFloatUtils.openPage(this.dialogTask.activity, StringDecoder.decode(new byte[]{}, 9), "");
            dialogInterface.dismiss();
        }
    }
}
