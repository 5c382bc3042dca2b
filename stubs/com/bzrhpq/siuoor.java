// Stand-in for the widget library's aspect-ratio media frame (absent vendor code): the ratio frame under its other name.
package com.bzrhpq;

import android.content.Context;
import android.util.AttributeSet;

import com.widget.RatioFrameLayout;

public class siuoor extends RatioFrameLayout {
    public siuoor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
