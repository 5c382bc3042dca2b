/*
 * Builds and shows a modal dialog over the given activity, using a layout and two buttons that are
 * looked up by resource name through ResourceUtils. Before building, it calls setTouch(false) on
 * the MiCommplatform singleton, not on the stored platform field. The buttons get a
 * CancelButtonListener and a ConfirmButtonListener, and each is handed this task so it can reach
 * the platform and activity fields. The dialog ignores back presses and outside touches, so
 * leaving it depends on those listeners. AlertDialog.show needs a thread with a Looper, so this
 * runs on the UI thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import strings.obfuscation.runtime.decode.impl.StringDecoder;
import strings.obfuscation.runtime.decode.impl.StringDecoder2;

/**
 * 线程操作类
 * */
public class ConfirmDialogTask2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;
    public final Activity activity;

    public ConfirmDialogTask2(MiCommplatform platform, Activity activity2) {
        this.platform = platform;
        activity = activity2;
    }

    @Override
    public void run() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], void.class).a) {
            return;
        }
        MiCommplatform.getInstance().setTouch(false);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // With a null root, the layout's root element keeps no parent layout params; the dialog
        // window decides the size.
        View contentview = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, StringDecoder2.decode(new byte[]{}, 69)), null);
        // Both buttons are searched inside contentview, so they must be in that layout; a null
        // result would make the setOnClickListener calls below throw.
        Button iknow_button = (Button) contentview.findViewById(ResourceUtils.getId(activity, StringDecoder.decode(new byte[]{}, 94)));
        Button cancel_btn = (Button) contentview.findViewById(ResourceUtils.getId(activity, StringDecoder2.decode(new byte[]{}, 162)));
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        // The content view is set after show(), because show() runs the dialog's onCreate, which
        // installs the default alert layout into the window and would replace a view set earlier.
        alertDialog.getWindow().setContentView(contentview);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // Listeners are attached after the dialog is already visible, so a tap in that short gap
        // does nothing.
        cancel_btn.setOnClickListener(new CancelButtonListener(this));
        iknow_button.setOnClickListener(new ConfirmButtonListener(this));
    }
}
