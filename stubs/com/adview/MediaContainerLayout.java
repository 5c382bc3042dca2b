// Stand-in for the ad widget library's media container (absent vendor code): a plain frame for the ad's media.
package com.adview;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaContainerLayout extends FrameLayout {
    public MediaContainerLayout(Context context) {
        super(context);
    }
}
