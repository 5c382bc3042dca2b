// Stand-in for the ad SDK's newer reward-video player page (com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew):
// the activity the reward loader starts for the newer templates.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;

public class RewardVideoAdActivityNew extends Activity {
}
