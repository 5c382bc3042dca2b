// Stand-in for the Xiaomi ad-mediation SDK's old interstitial (absent vendor code): only its release is called.
package com.xiaomi.ad.mediation.interstitialad;

public class MMInterstitialAd {
    public void onDestroy() {
    }
}
