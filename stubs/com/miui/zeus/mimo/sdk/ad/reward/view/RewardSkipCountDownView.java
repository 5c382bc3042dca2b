// Stand-in for the ad SDK's view of the reward template's skip countdown (com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView): a plain view.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RewardSkipCountDownView extends View {
    public RewardSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
