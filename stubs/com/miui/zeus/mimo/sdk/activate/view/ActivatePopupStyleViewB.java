// Stand-in for the ad SDK's install-activation popup view, style B (com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB): a title and cancel/open buttons.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivatePopupStyleViewB extends LinearLayout {
    public final TextView title;
    public final Button cancel;
    public final Button open;

    public ActivatePopupStyleViewB(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        title = new TextView(activity);
        cancel = new Button(activity);
        open = new Button(activity);
        addView(title);
        addView(cancel);
        addView(open);
    }

    public static ActivatePopupStyleViewB a(Activity activity) {
        return new ActivatePopupStyleViewB(activity);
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

    // the app's icon URL: the stand-in loads no images, it keeps the URL on the view
    public void setImage(String url) {
        setTag(url);
    }
}
