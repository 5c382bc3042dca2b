/*
 * Contract for a popup ad display: show renders an ad and reports clicks, appearance and
 * disappearance through ActionListener.
 */
package ad.popup.view;

import android.view.View;

import ad.popup.info.PopupAdInfo;

public interface PopupView {

    void show(PopupAdInfo adInfo, ActionListener actionListener);

    void dismiss();

    interface ActionListener {

        void onCancelClick(View v);

        void onOpenClick(View v);

        void onShow();

        void onDismiss();

    }

}
