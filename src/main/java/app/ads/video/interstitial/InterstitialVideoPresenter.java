/*
 * Presents an interstitial video ad: it inflates the ad layout into a caller's ViewGroup, fills it
 * from the ad info, and relays playback callbacks from the video view to an optional listener set
 * with setVideoListener. initViews must run first, since it finds the child views, sets their
 * click handlers and registers this object as the video view's ad listener. onProgress stores
 * elapsedTime and duration, which canShowSkip then reads to decide whether the countdown acts as a
 * skip control. Ending goes through finishVideo, which either stops and hides the video at once or
 * goes through notifyVideoEnd and releaseVideo. For ads where
 * InterstitialTemplateChecker.isSupportedTemplate is true, the skip, progress and release logic is
 * bypassed.
 */
package app.ads.video.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adsdk.internal.core.ui.impl.video.TemplateBaseView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import guard.runtime.text.codec.strings.StringDecoder;
import guard.runtime.text.codec.strings.StringDecoder2;

import ads.event.tracking.AdMonitorReporter;
import ad.support.InterstitialTemplateChecker;
import ad.support.ResourceIds;
import ad.support.SizeResolver;
import ad.support.ViewUtils;
import app.network.util.ImageOptionsUtils;

public class InterstitialVideoPresenter implements TemplateBaseView.VideoAdListener {

    /**
     * Built in the constructor with the context and a decoded key, and used only to report the
     * SKIP event from the countdown click.
     */
    public AdMonitorReporter<BaseAdInfo> adEventTracker;

    public BaseAdInfo adInfo;

    public TextView adMarkView;

    public ViewGroup container;

    public Context context;

    /**
     * Milliseconds, as reported by onProgress; it is not reset when a new run starts.
     */
    public long duration;

    /**
     * Milliseconds played, reset to 0 by onVideoStart and updated by onProgress; canShowSkip
     * compares it with 5000.
     */
    public long elapsedTime;

    public TextView summaryView;

    /**
     * Stays null until initViews inflates the layout, and that null check stops a second
     * inflation.
     */
    public View adView;

    public ImageView closeView;

    public TextView countdownView;

    public ImageView iconView;

    public InterstitialVideoView.d_2 videoListener;

    public InterstitialVideoView videoView;

    public TextView buttonView;

    public TextView brandView;

    public ImageView soundToggle;

    public InterstitialVideoPresenter(Context context, InterstitialVideoView interstitialVideoView, BaseAdInfo baseAdInfo) {
        this.context = context;
        this.videoView = interstitialVideoView;
        this.adInfo = baseAdInfo;
        this.adEventTracker = new AdMonitorReporter<>(context, StringDecoder.decode(new byte[]{}, 123));
    }

    public final void bindClick(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Supported templates never show skip here. Otherwise the ad info decides from the stored
     * progress, with the last argument true only after 5000 ms, so at 6000 ms it is true and at
     * 4000 ms false. A null ad info gives false.
     */
    public final boolean canShowSkip() {
        if (InterstitialTemplateChecker.isSupportedTemplate(this.adInfo)) {
            return false;
        }
        BaseAdInfo baseAdInfo = this.adInfo;
        return baseAdInfo != null && baseAdInfo.isShowSkipButton(this.elapsedTime, this.duration, 5L, this.elapsedTime > 5000);
    }

    /**
     * Each call returns a new listener. It reads videoListener when the click happens, so a
     * listener set after initViews still gets clicks, and clicks are dropped while it is null.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoListener != null) {
                    videoListener.a(view);
                }
            }
        };
    }

    public final void finishVideo() {
        // Skip mode 0 closes the video directly; any other mode ends it normally
        if (BaseAdInfo.getSkipMode(this.adInfo, 5) == 0 && !InterstitialTemplateChecker.isSupportedTemplate(this.adInfo)) {
            InterstitialVideoView interstitialVideoView = this.videoView;
            if (interstitialVideoView != null) {
                interstitialVideoView.k();
                this.videoView.setVisibility(8);
            }
            InterstitialVideoView.d_2 videoVar = this.videoListener;
            if (videoVar != null) {
                videoVar.a();
                return;
            }
            return;
        }
        notifyVideoEnd();
    }

    /**
     * The listener hears onVideoEnd before the video is released. Then, if the ad info asks for
     * reward auto-skip, a(null) is passed on with no view. adInfo is read without a null check.
     */
    public final void notifyVideoEnd() {
        InterstitialVideoView.d_2 videoVar = this.videoListener;
        if (videoVar != null) {
            videoVar.onVideoEnd();
        }
        releaseVideo();
        if (this.adInfo.rewardAutoSkip()) {
            InterstitialVideoView.d_2 videoVar2 = this.videoListener;
            if (videoVar2 != null) {
                videoVar2.a(null);
            }
        }
    }

    /**
     * Does nothing when there is no video view or the template is a supported one; otherwise it
     * calls k then p on the video view.
     */
    public final void releaseVideo() {
        if (this.videoView == null || InterstitialTemplateChecker.isSupportedTemplate(this.adInfo)) {
            return;
        }
        this.videoView.k();
        this.videoView.p();
    }

    /**
     * Reads the text and icon views without null checks, so initViews must have run first. An
     * empty icon path leaves the icon view unchanged. Otherwise the decoded bitmap, 30 dp
     * converted to pixels and HalfType.ALL all go through BitmapUtil before display.
     */
    public void bindAdInfo(BaseAdInfo baseAdInfo) {
        this.brandView.setText(baseAdInfo.getBrand());
        this.summaryView.setText(baseAdInfo.getSummary());
        this.buttonView.setText(baseAdInfo.getButtonName());
        this.adMarkView.setText(baseAdInfo.getAdMark());
        ViewUtils.ellipsizeOnLayout(this.buttonView);
        String iconLocalPath = baseAdInfo.getIconLocalPath();
        if (!TextUtils.isEmpty(iconLocalPath)) {
            Bitmap decodeFile = BitmapFactory.decodeFile(iconLocalPath, ImageOptionsUtils.getDecodeOptions());
            int dpToPx = ImageOptionsUtils.dpToPx(this.context, 30);
            BitmapUtil.HalfType halfType = BitmapUtil.HalfType.ALL;
            this.iconView.setImageBitmap(BitmapUtil.a(decodeFile, dpToPx, halfType));
        }
    }

    public void initViews(ViewGroup viewGroup) {
        if (this.adView != null) {
            return;
        }
        Context context = this.context;
        // The layout resource is whatever SizeResolver returns for the ad's template type.
        int sizeForName = SizeResolver.getSizeForName(this.adInfo.getTemplateType());
        this.adView = ViewUtils.inflateIntoGroup(context, sizeForName, viewGroup);
        // Each view is found by a resource id resolved from a decoded name. Clickable views are
        // also tagged with a ClickAreaType; the sound toggle and close button are not.
        this.container = (ViewGroup) ViewUtils.findClickView(this.adView, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 225)), ClickAreaType.TYPE_OTHER);
        View view = this.adView;
        this.countdownView = (TextView) ViewUtils.findClickView(view, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 144)), ClickAreaType.TYPE_COUNTDOWN);
        this.soundToggle = (ImageView) ViewUtils.findChildView(this.adView, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 13)));
        this.brandView = (TextView) ViewUtils.findClickView(this.adView, ResourceIds.getResourceIdKindC(StringDecoder2.decode(new byte[]{}, 10)), ClickAreaType.TYPE_BRAND);
        this.summaryView = (TextView) ViewUtils.findClickView(this.adView, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 108)), ClickAreaType.TYPE_SUMMARY);
        this.adMarkView = (TextView) ViewUtils.findClickView(this.adView, ResourceIds.getResourceIdKindC(StringDecoder2.decode(new byte[]{}, 166)), ClickAreaType.TYPE_ADMARK);
        this.buttonView = (TextView) ViewUtils.findClickView(this.adView, ResourceIds.getResourceIdKindC(StringDecoder2.decode(new byte[]{}, 190)), ClickAreaType.TYPE_BUTTON);
        this.iconView = (ImageView) ViewUtils.findClickView(this.adView, ResourceIds.getResourceIdKindC(StringDecoder2.decode(new byte[]{}, 105)), ClickAreaType.TYPE_ICON);
        this.closeView = (ImageView) ViewUtils.findChildView(this.adView, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 213)));
        this.soundToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // Flips the state read from the video view's f field and applies it through
                // setMuted, so the video and the icon change together.
                setMuted(!videoView.f);
            }
        });
        // The countdown doubles as the skip button once skipping is allowed
        this.countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                if (canShowSkip()) {
                    finishVideo();
                    adEventTracker.reportEvent(AdEvent.SKIP, adInfo);
                } else if (videoListener != null) {
                    videoListener.a(view2);
                }
            }
        });
        // Stops and hides the video the same way as finishVideo's direct path, but it does not
        // check the template type and needs a non-null video view.
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                videoView.k();
                videoView.setVisibility(8);
                InterstitialVideoView.d_2 videoVar = videoListener;
                if (videoVar != null) {
                    videoVar.a();
                }
            }
        });
        // From here the video view's callbacks reach this presenter, so any that touch views run
        // only after these lookups.
        this.videoView.setOnVideoAdListener(this);
        // Every content view forwards its clicks to videoListener.a(view); a view that was not
        // found is skipped by bindClick.
        bindClick(this.container, createClickListener());
        bindClick(this.brandView, createClickListener());
        bindClick(this.summaryView, createClickListener());
        bindClick(this.adMarkView, createClickListener());
        bindClick(this.buttonView, createClickListener());
        bindClick(this.iconView, createClickListener());
    }

    /**
     * The toggle is selected when sound is on: muting deselects it and unmuting selects it.
     */
    public void setMuted(boolean z) {
        this.videoView.setMute(z);
        this.soundToggle.setSelected(!z);
    }

    public void setVideoListener(InterstitialVideoView.d_2 videoVar) {
        this.videoListener = videoVar;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onMuteChanged(boolean z) {
        setMuted(z);
    }

    @Override
    public void onVideoReady() {
    }

    /**
     * Supported templates keep neither progress nor countdown text. For example, at 3200 of 15000
     * ms, 11800 / 1000.0 = 11.8 rounds to "12", and if the position passes the duration, max
     * clamps it to "0".
     */
    @Override
    public void onProgress(int i, int i2) {
        if (InterstitialTemplateChecker.isSupportedTemplate(this.adInfo)) {
            return;
        }
        this.elapsedTime = i;
        this.duration = i2;
        // Remaining time in whole seconds
        String valueOf = String.valueOf(Math.round((double) Math.round(Math.max(i2 - i, 0) / 1000.0d)));
        // Progress is stored first, so the check sees the current position. When skipping is
        // allowed, a decoded suffix is added to the number.
        if (canShowSkip()) {
            valueOf = valueOf + StringDecoder2.decode(new byte[]{}, 178);
        }
        this.countdownView.setText(valueOf);
    }

    @Override
    public void onAdComplete() {
        notifyVideoEnd();
    }

    @Override
    public void hideMuteIcon() {
        // Null-checked, so it is safe to call even before initViews has found the toggle.
        ImageView imageView = this.soundToggle;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    @Override
    public void onVideoEnd() {
        // The video view's end callback takes the same skip-mode decision as a skip click, while
        // onAdComplete always goes through notifyVideoEnd.
        finishVideo();
    }

    @Override
    public void onVideoPause() {
        InterstitialVideoView.d_2 videoVar = this.videoListener;
        if (videoVar != null) {
            videoVar.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        InterstitialVideoView.d_2 videoVar = this.videoListener;
        if (videoVar != null) {
            videoVar.onVideoResume();
        }
    }

    @Override
    public void onVideoStart() {
        // Clears the last run's position, so a replay cannot show skip at once; duration keeps its
        // old value until the first onProgress.
        this.elapsedTime = 0L;
        InterstitialVideoView.d_2 videoVar = this.videoListener;
        if (videoVar != null) {
            videoVar.onVideoStart();
        }
    }
}
