// Stand-in for the ad SDK's row of the app's five facts (com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView): a plain row.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
