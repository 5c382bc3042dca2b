// Stand-in for the ad SDK's interstitial video view (com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView):
// plays the ad's cached video in a VideoView over the tree's TemplateBaseView, reporting start, progress and end to
// its video listener; k() pauses, p() releases, f is the mute state.
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import adsdk.internal.core.ui.impl.video.TemplateBaseView;

public class InterstitialVideoView extends TemplateBaseView {
    public interface d_2 {
        void a(View view);

        void a();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }

    public boolean f;
    private VideoView video;
    private MediaPlayer player;

    public InterstitialVideoView(Context context) {
        super(context);
    }

    @Override
    public void initViews(Context context) {
        video = new VideoView(context);
        addView(video, new LayoutParams(-1, -1));
    }

    // Binds the ad: plays its cached video.
    public void a(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        video.setOnPreparedListener(mp -> {
            player = mp;
            setMute(f);
        });
        video.setOnCompletionListener(mp -> {
            if (videoAdListener != null) {
                videoAdListener.onVideoEnd();
            }
        });
        video.setVideoPath(adInfo.getVideoLocalPath());
        video.start();
        if (videoAdListener != null) {
            videoAdListener.onVideoStart();
        }
        post(this::tick);
    }

    private void tick() {
        if (video.isPlaying() && videoAdListener != null) {
            videoAdListener.onProgress(video.getCurrentPosition(), video.getDuration());
        }
        if (video.isPlaying()) {
            postDelayed(this::tick, 1000);
        }
    }

    @Override
    public void setMute(boolean mute) {
        super.setMute(mute);
        f = mute;
        if (player != null) {
            player.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        }
    }

    @Override
    public void onMuteChanged(boolean mute) {
        setMute(mute);
    }

    // Pause.
    public void k() {
        video.pause();
    }

    // Release.
    public void p() {
        video.stopPlayback();
        player = null;
    }

    @Override
    public ImageView getBackgroundImageView() {
        return null;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return null;
    }
}
