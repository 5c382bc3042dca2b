// Stand-in for the ad SDK's view of the template's hand-guide button (com.miui.zeus.mimo.sdk.view.HandGuideBtn): a plain view.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HandGuideBtn extends View {
    public HandGuideBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
