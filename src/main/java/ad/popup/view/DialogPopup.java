/*
 * Shows a popup ad as a modal Dialog over the current top activity. The constructor registers the
 * instance with RewardVideoLoader as an ActivityTracker, so a custom close request dismisses the
 * dialog. show builds an ActivatePopupStyleViewA, wires its buttons to the ActionListener and
 * schedules a self-dismiss after the ad's exposure time. It reports appearance and dismissal
 * through the dialog's own listeners.
 */
package ad.popup.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import ad.sdk.core.internal.impl.lifecycle.ActivityTracker;
import ad.sdk.core.internal.impl.lifecycle.AdEvent2;
import ad.sdk.core.internal.impl.lifecycle.RewardVideoLoader;
import ad.popup.info.PopupAdInfo;
import ad.support.AppContext;
import ads.reflect.DeviceUtils;
import ad.support.ResourceIds;
import ad.support.ViewActivities;
import strings.codec.runtime.internal.decode.StringDecoder;
import strings.codec.runtime.internal.decode.StringDecoder2;

public class DialogPopup implements PopupView, ActivityTracker {

    /**
     * Set by show; dismiss nulls it, but only if the dialog was showing.
     */
    public Dialog dialog;

    /**
     * Registering here lets close requests reach dismiss through onCloseRequest.
     */
    public DialogPopup() {
        RewardVideoLoader.getInstance().addTracker(this);
    }

    @Override
    public void onCloseRequest(boolean isCustomClose) {
        // Only a custom close dismisses; other close requests leave the dialog up.
        if (isCustomClose) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The null and isShowing checks make repeat calls no-ops, e.g. when the timed dismiss
        // fires after the dialog is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Width is the screen's shorter side minus a 12 dp margin on each side; if dpToPx(12) returns
     * 36, a 1080-pixel short side gives 1008. Height wraps content. Returns quietly when the
     * window or its attributes are missing.
     */
    public final void setDialogLayout(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (lp == null) {
            return;
        }
        lp.width = DeviceUtils.getScreenMinSide(AppContext.getApplication()) - DeviceUtils.dpToPx(AppContext.getApplication(), 12.0F) * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show(PopupAdInfo adInfo, final ActionListener actionListener) {
        // A null ad returns without notifying the listener.
        if (adInfo == null) {
            return;
        }
        Activity topActivity = AdEvent2.getInstance().getTopActivity();
        if (topActivity == null || ViewActivities.isActivityDead(topActivity)) {
            actionListener.onDismiss(); // nothing shown: the queue must not wait for it
            return;
        }

        ActivatePopupStyleViewA popupAdDialogView = ActivatePopupStyleViewA.a(topActivity);
        popupAdDialogView.setTitle(buildTitle(adInfo));
        popupAdDialogView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancelClick(v);
                }
            }
        });
        popupAdDialogView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onOpenClick(v);
                }
            }
        });
        // Timed auto-close after getPopExposedTime milliseconds, 5 seconds by default; it goes
        // through dismiss.
        popupAdDialogView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, adInfo.getPopExposedTime());

        dialog = new Dialog(topActivity, ResourceIds.getResourceIdKindG(StringDecoder2.decode(new byte[]{}, 116)));
        dialog.setContentView(popupAdDialogView);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (actionListener != null) {
                    actionListener.onShow();
                }
            }
        });
        // Fires for every dismissal path, the timer and onCloseRequest included, so onDismiss is
        // the listener's one place for follow-up work.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (actionListener != null) {
                    actionListener.onDismiss();
                }
            }
        });
        // Sizing runs before show. Back presses and outside taps are disabled, so the popup ends
        // only through dismiss.
        setDialogLayout(dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Joins fixed strings from StringDecoder and StringDecoder2 around the brand; an empty brand
     * leaves an empty middle.
     */
    public final String buildTitle(PopupAdInfo adInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, 104));
        sb.append(StringDecoder.decode(new byte[]{}, 207));
        sb.append(TextUtils.isEmpty(adInfo.getBrand()) ? "" : adInfo.getBrand());
        sb.append(StringDecoder2.decode(new byte[]{}, 65));
        sb.append(StringDecoder2.decode(new byte[]{}, 136));
        return sb.toString();
    }

}
