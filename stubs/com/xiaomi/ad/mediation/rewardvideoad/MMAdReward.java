// Stand-in for the Xiaomi ad-mediation SDK's reward record (absent vendor code).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
