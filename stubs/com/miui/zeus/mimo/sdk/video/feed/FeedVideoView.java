// Stand-in for the ad SDK's feed video view (com.miui.zeus.mimo.sdk.video.feed.FeedVideoView): plays the ad's cached
// video in a VideoView; a tap is the ad's click, pause/resume come from the page's lifecycle.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class FeedVideoView extends FrameLayout {
    public interface f {
        void a();

        void a(View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }

    private final VideoView video;
    private f listener;
    private boolean mute;

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(-1, -1));
        setOnClickListener(v -> {
            if (listener != null) {
                listener.a(v);
            }
        });
    }

    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    public void setInteractionListener(f listener) {
        this.listener = listener;
    }

    // Binds the ad: starts its cached video.
    public void a(BaseAdInfo adInfo) {
        if (adInfo.getVideoLocalPath() == null) {
            return;
        }
        video.setOnPreparedListener((MediaPlayer mp) -> mp.setVolume(mute ? 0 : 1, mute ? 0 : 1));
        video.setVideoPath(adInfo.getVideoLocalPath());
        video.start();
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    // Resume.
    public void l() {
        video.start();
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    // Pause.
    public void i() {
        video.pause();
        if (listener != null) {
            listener.onVideoPause();
        }
    }
}
