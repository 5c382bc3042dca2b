// Stand-in for the ad SDK's view of the pager template's page dots (com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView): a plain view.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MimoTemplatePagerIndicatorView extends View {
    public MimoTemplatePagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
