// Stand-in for the ad SDK's newer interstitial page (com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew):
// the same page, over the blurred cover frame the controller hands it.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.graphics.Bitmap;

public class InterstitialUIControllerNew extends InterstitialUIController {
    public void a(Bitmap cover) {
        this.cover = cover;
    }
}
