/*
 * Shows a dialog over the manager's container. The dialog layout is inflated once, cached on the
 * manager and reused afterwards. A full-screen backdrop view with a touch listener is added
 * beneath the dialog. The check box, cancel and confirm controls are wired to listeners that share
 * this runnable, and a frame animation is started in an image view. A new backdrop is built on
 * every run, while the dialog view is the same instance each time.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import stringguard.runtime.core.text.decode.StringDecoder;
import stringguard.runtime.core.text.decode.StringDecoder2;

public class InitViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public InitViewRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 1243, new Class[]{},
                        Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // The inflated view is kept in the manager, so later runs reuse it along with its old
        // state, which is why the check box is reset further down.
        if (MiFloatManager.getDialogView(manager) == null) {
            // 只初始化一次
            MiFloatManager.setDialogView(
                    manager,
                    LayoutInflater
                            .from(MiFloatManager.getContext(manager))
                            .inflate(
                                    ResourceUtils
                                            .getLayoutId(MiFloatManager.getContext(manager),
                                                    StringDecoder2.decode(new byte[]{}, 83)),
                                    null));
        }
        // The cached dialog may still be attached from an earlier run, and addView throws if a
        // view already has a parent, so it is detached first.
        ViewUtils.removeFromParent(MiFloatManager.getDialogView(manager));
        final View blackView = new View(MiFloatManager.getContext(manager));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        blackView.setLayoutParams(params); // 全屏
        int resId = ResourceUtils.getBackgroundId(MiFloatManager.getContext(manager),
                StringDecoder.decode(new byte[]{}, 12));
        blackView.setBackgroundResource(resId);
        // Touches on the backdrop go to a DialogTouchListener built around this runnable.
        blackView.setOnTouchListener(new DialogTouchListener(InitViewRunnable.this));
        // The backdrop is added before the dialog so the dialog is drawn above it and is offered
        // touches before the backdrop.
        MiFloatManager.getContainer(manager).addView(blackView);
        MiFloatManager.getContainer(manager).addView(MiFloatManager.getDialogView(manager));
        int ID = ResourceUtils.getId(MiFloatManager.getContext(manager),
                StringDecoder2.decode(new byte[]{}, 27));
        final CheckBox checkBox = (CheckBox) MiFloatManager.getDialogView(manager)
                .findViewById(ID);
        // The reused dialog view would otherwise keep the previous run's choice, so it is
        // unchecked on every run.
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new CheckBoxClickListener(InitViewRunnable.this));

        ID = ResourceUtils.getId(MiFloatManager.getContext(manager),
                StringDecoder.decode(new byte[]{}, 71));
        // Cancel and confirm are both given this run's backdrop view, and confirm also gets the
        // check box.
        MiFloatManager.getDialogView(manager).findViewById(ID)
                .setOnClickListener(new DialogCancelClickListener(InitViewRunnable.this, blackView));

        ID = ResourceUtils.getId(MiFloatManager.getContext(manager),
                StringDecoder.decode(new byte[]{}, 196));
        MiFloatManager.getDialogView(manager).findViewById(ID)
                .setOnClickListener(new DialogConfirmClickListener(InitViewRunnable.this, blackView, checkBox));

        ID = ResourceUtils.getId(MiFloatManager.getContext(manager),
                StringDecoder.decode(new byte[]{}, 75));
        ImageView imageView = (ImageView) MiFloatManager.getDialogView(manager)
                .findViewById(ID);
        resId = ResourceUtils.getDrawableId(MiFloatManager.getContext(manager),
                StringDecoder2.decode(new byte[]{}, 163));
        imageView.setImageResource(resId);
        // The cast requires the looked-up drawable to be an AnimationDrawable; any other type
        // throws ClassCastException here.
        AnimationDrawable draw = (AnimationDrawable) imageView.getDrawable();
        draw.start();
        // Both pending messages are cancelled only after the dialog and its listeners are in
        // place.
        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);
    }
}
