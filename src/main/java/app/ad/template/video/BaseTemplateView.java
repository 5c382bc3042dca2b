/*
 * An abstract reward-video template layout that serves as its own ad container and hands the
 * loader its child views through abstract getters that subclasses implement. When inflation
 * finishes, onFinishInflate first calls initViews so the subclass can bind its children. On API 21
 * and later it then clips the app icon flipper to a rounded outline. The video view is created on
 * the first getVideoView call and added full-size into the image/video container, replacing
 * whatever that container held. The screen orientation is only stored here, for later reads
 * through getOrientation.
 */
package app.ad.template.video;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import adcore.internal.common.shared.base.template.rewarded.endpage.EndPageView;
import adkit.mobile.runtime.common.impl.ad.reward.view.RewardVideoLoader;
import ad.support.RoundOutlineProvider;
import ads.reflect.DeviceUtils;

public abstract class BaseTemplateView extends EventRecordRelativeLayout implements RewardVideoLoader {
    /**
     * Filled lazily by getVideoView and reused afterwards, so one instance serves every caller.
     */
    public TemplateVideoView videoView;
    public int orientation;

    public BaseTemplateView(Context context) {
        super(context);
    }

    public BaseTemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseTemplateView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
    }

    /**
     * Runs after initViews so the getter can return the bound flipper. The outline calls it makes
     * exist only from API 21, hence the version check in onFinishInflate. Nothing happens when the
     * subclass returns null.
     */
    public void applyIconRounding() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    public abstract void initViews();

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public int getAppIconRoundingRadius() {
        // A fixed 13.1 dp, converted to pixels for the current context, used as the corner radius
        // of the icon outline.
        return DeviceUtils.dpToPx(getContext(), 13.1f);
    }

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract EndPageView getEndPageView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract HandGuideBtn getHandGuideView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public TemplateVideoView getVideoView() {
        // Only the first call builds and attaches the view; later calls return the cached instance
        // even if the container has changed since.
        if (this.videoView == null) {
            this.videoView = new TemplateVideoView(getContext());
            FrameLayout imageVideoContainer = getImageVideoContainer();
            if (imageVideoContainer != null) {
                // Clears any placeholder so the video view is the container's only child; with a
                // null container the view is still created and returned, just never attached.
                imageVideoContainer.removeAllViews();
                // -1 is MATCH_PARENT for both width and height, and 17 is Gravity.CENTER.
                imageVideoContainer.addView(this.videoView, new FrameLayout.LayoutParams(-1, -1, 17));
            }
        }
        return this.videoView;
    }

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Must come before applyIconRounding, which reads the icon view that initViews binds.
        initViews();
        if (Build.VERSION.SDK_INT >= 21) {
            applyIconRounding();
        }
    }

    @Override
    public void setScreenOrientation(int i2) {
        // Only stores the value; no layout or child view is updated here.
        this.orientation = i2;
    }
}
