// Stand-in for the ad SDK's interstitial page (com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController): shows
// the ad's cached picture over the activity's content, or for a video ad its video view with the tree's
// InterstitialVideoPresenter's controls, whose clicks go to AdClickHandler; e() takes it away.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import ad.support.ViewUtils;
import adsdk.core.engine.internal.components.click.AdClickHandler;
import app.ads.video.interstitial.InterstitialVideoPresenter;

public class InterstitialUIController {
    public Bitmap cover;
    public ImageView view;
    public InterstitialVideoView videoView;
    public InterstitialVideoPresenter presenter;

    public void a(Activity activity, BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener listener) {
        if (activity == null || adInfo == null) {
            return;
        }
        e();
        adInfo.setLaunchActivity(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (adInfo.isVideoAd()) {
            videoView = new InterstitialVideoView(activity);
            content.addView(videoView, new ViewGroup.LayoutParams(-1, -1));
            presenter = new InterstitialVideoPresenter(activity, videoView, adInfo);
            presenter.setVideoListener(new PageListener());
            presenter.initViews(content);
            presenter.bindAdInfo(adInfo);
            videoView.a(adInfo);
            return;
        }
        view = new ImageView(activity);
        view.setImageBitmap(cover != null ? cover : BitmapFactory.decodeFile(adInfo.getImgLocalPath()));
        content.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public void e() {
        if (videoView != null) {
            videoView.p();
        }
        for (View shown : new View[]{view, videoView, presenter == null ? null : presenter.adView}) {
            if (shown != null && shown.getParent() instanceof ViewGroup) {
                ((ViewGroup) shown.getParent()).removeView(shown);
            }
        }
    }

    // The presenter's close ends the page; a click on its controls goes to the tree's click handler.
    class PageListener implements InterstitialVideoView.d_2 {
        @Override
        public void a(View view) {
            new AdClickHandler<BaseAdInfo>(view.getContext(), presenter.adEventTracker)
                    .onAdClick(presenter.adInfo, ViewUtils.getClickAreaType(view));
        }

        @Override
        public void a() {
            e();
        }

        @Override
        public void onVideoEnd() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoResume() {
        }

        @Override
        public void onVideoStart() {
        }
    }
}
