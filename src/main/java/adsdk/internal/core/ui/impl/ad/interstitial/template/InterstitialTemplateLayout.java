/*
 * Abstract base for interstitial ad templates that acts as its own view holder: subclasses bind
 * their child views in initViews and return them from the abstract getters, and get() hands back
 * this layout itself. After inflation, onFinishInflate runs initViews and then, on API 21 and
 * above, clips the ad container and app icon to rounded outlines. The image/video container holds
 * one media child, either an ImageView or an InterstitialVideoView, each created on first request.
 * Each onMeasure pass resizes that container to a fixed aspect ratio from its measured width.
 * setScreenOrientation stores the orientation and sizes the ad container, and a video view created
 * afterwards copies that orientation.
 */
package adsdk.internal.core.ui.impl.ad.interstitial.template;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import strcodec.runtime.support.text.decode.StringDecoder;

import ad.splash.view.SplashViewHolder;
import ad.support.ResourceIds;
import ad.support.RoundOutlineProvider;
import ads.reflect.DeviceUtils;

public abstract class InterstitialTemplateLayout extends RelativeLayout implements SplashViewHolder {

    /**
     * Holds the value last passed to setScreenOrientation, compared against
     * Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE; it reaches the video view only
     * when getVideoView first creates it.
     */
    public int screenOrientation;

    /**
     * Both media views stay null until getVideoView or getImageView creates them, and each is then
     * reused on later calls.
     */
    public InterstitialVideoView videoView;
    public ImageView imageView;

    public InterstitialTemplateLayout(Context context) {
        super(context);
    }

    public InterstitialTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterstitialTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewGroup get() {
        return this;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        initViews();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            roundAdContainer();
            roundAppIcon();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        adjustImageVideoAspect();
    }

    /**
     * Called exactly once, from onFinishInflate, before any rounding; subclasses resolve their
     * child views here so the getters return them.
     */
    public abstract void initViews();

    @Override
    public ImageView getImageView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(ResourceIds.getId(StringDecoder.decode(new byte[]{}, 193)),
                    ClickAreaType.TYPE_PICTURE.getTag());
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(imageView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }

        return imageView;
    }

    @Override
    public InterstitialVideoView getVideoView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        if (videoView == null) {
            videoView = new InterstitialVideoView(getContext());
            videoView.setScreenOrientation(getScreenOrientation());
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(videoView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }

        return videoView;
    }

    /**
     * Sets the container width to its measured width and derives the height with integer division.
     * For example, a width of 1080 px gives 1080 * 9 / 16 = 607 (607.5 truncated) in landscape and
     * 1080 * 16 / 9 = 1920 in portrait. If the container has no params yet, new RelativeLayout
     * params are created. A measured width of 0 gives a height of 0.
     */
    public void adjustImageVideoAspect() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return;
        }

        ViewGroup.LayoutParams lp = imageVideoContainer.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int adWidth = imageVideoContainer.getMeasuredWidth();
        boolean isPortraitVideo = isPortraitVideo();
        lp.width = adWidth;
        // 竖版视频按 9:16 展示，横版按 16:9 展示
        lp.height = isPortraitVideo ? adWidth * 16 / 9 : adWidth * 9 / 16;
        imageVideoContainer.setLayoutParams(lp);
    }

    /**
     * Defaults to landscape media, so the container uses 16:9 unless a subclass overrides this.
     */
    public boolean isPortraitVideo() {
        return false;
    }

    /**
     * Skipped when the template has no ad container; the 6.54 dp corner radius is converted to
     * pixels for the device.
     */
    public void roundAdContainer() {
        ViewGroup adContainer = getAdContainer();
        if (adContainer != null) {
            adContainer.setOutlineProvider(new RoundOutlineProvider(DeviceUtils.dpToPx(getContext(), 6.54f)));
            adContainer.setClipToOutline(true);
        }
    }

    /**
     * The radius comes from getAppIconRoundingRadius, so subclasses can change the icon corners by
     * overriding that method alone.
     */
    public void roundAppIcon() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        return DeviceUtils.dpToPx(getContext(), 13.1f);
    }

    @Override
    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;

        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }

        ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = getPortraitAdContainerWidth();
        } else {
            lp.width = getLandscapeAdContainerWidth();
        }

        adContainer.setLayoutParams(lp);

        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            ViewGroup.LayoutParams backgroundLp = videoBackgroundView.getLayoutParams();
            // In landscape the background fills the height and wraps its width. Otherwise it fills
            // the width and wraps its height.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                backgroundLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                backgroundLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                backgroundLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                backgroundLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(backgroundLp);
        }
    }

    /**
     * These two widths are pixel values written straight into the ad container's layout width,
     * chosen by setScreenOrientation.
     */
    public abstract int getPortraitAdContainerWidth();

    public abstract int getLandscapeAdContainerWidth();

    @Override
    public abstract EventRecordRelativeLayout getAdContainer();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract InterstitialSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVolumeBtnView();
}
