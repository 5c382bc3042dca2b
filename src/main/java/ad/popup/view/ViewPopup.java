/*
 * Shows a popup ad as a FloatingWindow instead of a dialog, using ActivatePopupStyleViewB with the
 * ad's icon and a brand title. Like DialogPopup, it registers with RewardVideoLoader so a custom
 * close request removes it. Appearance and dismissal reach the ActionListener through the view's
 * window attach and detach events. The window is created with the ad's exposure time.
 */
package ad.popup.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import ad.sdk.core.internal.impl.lifecycle.ActivityTracker;
import ad.sdk.core.internal.impl.lifecycle.AdEvent2;
import ad.sdk.core.internal.impl.lifecycle.RewardVideoLoader;
import ads.overlay.FloatingWindow;
import ad.popup.info.PopupAdInfo;
import ad.support.ViewActivities;
import strings.codec.runtime.internal.decode.StringDecoder;
import strings.codec.runtime.internal.decode.StringDecoder2;

public class ViewPopup implements PopupView, ActivityTracker {

    /**
     * Holds the window from the latest show; dismiss removes it and clears the field.
     */
    public FloatingWindow pendingShow;

    public ViewPopup() {
        RewardVideoLoader.getInstance().addTracker(this);
    }

    @Override
    public void onCloseRequest(boolean isCustomClose) {
        if (isCustomClose) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (pendingShow != null) {
            pendingShow.remove();
            pendingShow = null;
        }
    }

    @Override
    public void show(PopupAdInfo adInfo, final ActionListener actionListener) {
        // adInfo must be non-null, because its getters are called below.
        Activity topActivity = AdEvent2.getInstance().getTopActivity();
        if (topActivity == null || ViewActivities.isActivityDead(topActivity)) {
            actionListener.onDismiss(); // nothing shown: the queue must not wait for it
            return;
        }

        ActivatePopupStyleViewB popupAdStyleBView = ActivatePopupStyleViewB.a(topActivity);
        popupAdStyleBView.setImage(adInfo.getIconUrl());
        popupAdStyleBView.setTitle(buildTitle(adInfo));
        popupAdStyleBView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onOpenClick(v);
                }
            }
        });
        popupAdStyleBView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancelClick(v);
                }
            }
        });
        // Attach and detach stand in for show and dismiss, so onDismiss fires whenever the view
        // leaves its window, through dismiss or any other removal.
        popupAdStyleBView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (actionListener != null) {
                    actionListener.onShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (actionListener != null) {
                    actionListener.onDismiss();
                }
            }
        });
        // The exposure time (5 seconds by default) is passed to FloatingWindow.create; dismiss can
        // still remove the window earlier.
        pendingShow = FloatingWindow.create(popupAdStyleBView, adInfo.getPopExposedTime());
        pendingShow.show();
    }

    /**
     * Same shape as DialogPopup.buildTitle, with its own fixed pieces around the brand; an empty
     * brand leaves an empty middle.
     */
    public final String buildTitle(PopupAdInfo adInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decode(new byte[]{}, 235));
        sb.append(StringDecoder2.decode(new byte[]{}, 134));
        sb.append(TextUtils.isEmpty(adInfo.getBrand()) ? "" : adInfo.getBrand());
        sb.append(StringDecoder.decode(new byte[]{}, 204));
        sb.append(StringDecoder2.decode(new byte[]{}, 229));
        return sb.toString();
    }
}
