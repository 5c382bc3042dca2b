// Stand-in for the ad SDK's view of the template's app-info row (com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView): a plain view.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MimoTemplateAppInfoView extends View {
    public MimoTemplateAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
