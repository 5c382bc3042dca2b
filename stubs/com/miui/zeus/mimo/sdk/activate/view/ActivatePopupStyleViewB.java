// Stand-in for the ad SDK's install-activation popup view, style B (com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB): style A's title and cancel/open buttons, plus the app's icon URL.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;

public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {

    public ActivatePopupStyleViewB(Activity activity) {
        super(activity);
    }

    public static ActivatePopupStyleViewB a(Activity activity) {
        return new ActivatePopupStyleViewB(activity);
    }

    // the app's icon URL: the stand-in loads no images, it keeps the URL on the view
    public void setImage(String url) {
        setTag(url);
    }
}
