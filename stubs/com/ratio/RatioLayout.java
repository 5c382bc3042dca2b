// Stand-in for the widget library's aspect-ratio layout (absent vendor code): the ratio frame under its other name.
package com.ratio;

import android.content.Context;
import android.util.AttributeSet;

import com.widget.RatioFrameLayout;

public class RatioLayout extends RatioFrameLayout {
    private int orientation;

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
