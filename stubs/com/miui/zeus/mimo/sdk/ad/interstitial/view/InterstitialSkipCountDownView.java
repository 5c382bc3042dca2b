// Stand-in for the ad SDK's view of the interstitial template's skip countdown (com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView): a plain view.
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class InterstitialSkipCountDownView extends View {
    public InterstitialSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
