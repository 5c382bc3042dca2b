// Stand-in for the ad SDK's interstitial page (com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController): shows
// the ad's cached picture over the activity's content; e() takes it away.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUIController {
    public Bitmap cover;
    public ImageView view;

    public void a(Activity activity, BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener listener) {
        if (activity == null || adInfo == null) {
            return;
        }
        e();
        adInfo.setLaunchActivity(activity);
        view = new ImageView(activity);
        view.setImageBitmap(cover != null ? cover : BitmapFactory.decodeFile(adInfo.getImgLocalPath()));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public void e() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
