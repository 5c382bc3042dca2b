// Stand-in for the ad SDK's reward-video player page (com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity): the
// activity the reward loader starts with the ad's id.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;

public class RewardVideoAdActivity extends Activity {
}
