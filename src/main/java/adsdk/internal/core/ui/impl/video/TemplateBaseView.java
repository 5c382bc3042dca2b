package adsdk.internal.core.ui.impl.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/*
 * Base of the templates' video views: a subclass lays out its surface and background in initViews; mute, screen
 * orientation and the video listener are kept here.
 */
public abstract class TemplateBaseView extends FrameLayout {
    public BaseAdInfo adInfo;
    public boolean muted;
    public int screenOrientation;
    public VideoAdListener videoAdListener;

    public interface VideoAdListener {
        void onProgress(int position, int duration);

        void hideMuteIcon();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void onMuteChanged(boolean muted);

        void onAdShown();

        void onAdComplete();

        void onVideoReady();
    }

    public TemplateBaseView(Context context) {
        super(context);
        initViews(context);
    }

    public abstract void initViews(Context context);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    public abstract void onMuteChanged(boolean mute);

    public void setMute(boolean mute) {
        muted = mute;
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public void setOnVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }
}
