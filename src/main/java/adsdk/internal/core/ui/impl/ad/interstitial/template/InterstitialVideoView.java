/*
 * Video child that getVideoView places in the interstitial image/video container. initViews
 * inflates a layout into this view and finds the texture video surface and the background image,
 * registering each as a click area. Clicks on either, and mute changes, go to a single
 * VideoActionListener. setScreenOrientation then resizes the background image for landscape or
 * portrait.
 */
package adsdk.internal.core.ui.impl.ad.interstitial.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import adsdk.internal.core.ui.impl.video.TemplateBaseView;

import strcodec.runtime.support.text.decode.StringDecoder;

import adcore.internal.common.shared.base.click.ClickUtils;
import ad.support.ResourceIds;
import ad.support.ViewUtils;

@SuppressLint("ClickableViewAccessibility")
public class InterstitialVideoView extends TemplateBaseView {

    /**
     * These three views are assigned in initViews and stay null before it runs.
     */
    public View container;
    public TextureVideoView textureVideoView;
    public ImageView backgroundImageView;

    /**
     * Only one listener is held, and setTemplateVideoListener replaces it. It may be null, so
     * every callback checks it first.
     */
    public VideoActionListener listener;

    public InterstitialVideoView(Context context) {
        super(context);
    }

    @Override
    public void initViews(Context context) {
        container = ViewUtils.inflateIntoGroup(context, ResourceIds.getLayoutId(StringDecoder.decode(new byte[]{}, 168)), this);
        textureVideoView = (TextureVideoView) ViewUtils.findClickView(
                container, ResourceIds.getId(StringDecoder.decode(new byte[]{}, 48)), ClickAreaType.TYPE_VIDEO);

        backgroundImageView = (ImageView) ViewUtils.findClickView(container,
                ResourceIds.getId(StringDecoder.decode(new byte[]{}, 142)), ClickAreaType.TYPE_PICTURE);

        ClickUtils.setOnClickListener(backgroundImageView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClicked(v);
                }
            }
        });
        ClickUtils.setOnClickListener(textureVideoView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClicked(v);
                }
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    public void setTemplateVideoListener(VideoActionListener l) {
        listener = l;
    }

    @Override
    public void onMuteChanged(boolean mute) {
        setMute(mute);
        if (listener != null) {
            listener.onMuteChanged(mute);
        }
    }

    @Override
    public void setScreenOrientation(int orientation) {
        super.setScreenOrientation(orientation);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(lp);
    }

    /**
     * Callback target for taps on the video or background image and for mute toggles reported by
     * this view.
     */
    public interface VideoActionListener {
        void onViewClicked(View v);

        void onMuteChanged(boolean mute);
    }
}
