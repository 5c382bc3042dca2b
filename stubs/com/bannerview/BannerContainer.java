// Stand-in for the banner widget library's container (absent vendor code): a frame that scales its content.
package com.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerContainer extends FrameLayout {
    private int scaleMode;

    public BannerContainer(Context context) {
        super(context);
    }

    public BannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setScaleMode(int mode) {
        scaleMode = mode;
    }
}
