// Stand-in for the ad SDK's view of the template's ad mark (com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView): a plain view.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MimoTemplateMarkView extends View {
    public MimoTemplateMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
