// Stand-in for the ad SDK's install-activation popup view, style A (com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA): a title and cancel/open buttons.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivatePopupStyleViewA extends LinearLayout {
    public final TextView title;
    public final Button cancel;
    public final Button open;

    public ActivatePopupStyleViewA(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        title = new TextView(activity);
        cancel = new Button(activity);
        open = new Button(activity);
        addView(title);
        addView(cancel);
        addView(open);
    }

    public static ActivatePopupStyleViewA a(Activity activity) {
        return new ActivatePopupStyleViewA(activity);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setClickCancelBtn(View.OnClickListener l) {
        cancel.setOnClickListener(l);
    }

    public void setClickOpenBtn(View.OnClickListener l) {
        open.setOnClickListener(l);
    }
}
