// Stand-in for the ad SDK's view of the template's score stars (com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView): a plain view.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MimoTemplateScoreView extends View {
    public MimoTemplateScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
