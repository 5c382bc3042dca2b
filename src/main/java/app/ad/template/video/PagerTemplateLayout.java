/*
 * Abstract end-page template that serves as its own ad container and leaves its child views,
 * including the recycler list and pager indicator, to subclasses. After inflation, onFinishInflate
 * runs initViews. Then, on API 21 and above, it clips the app icon to a rounded outline, with a
 * 15.3 dp radius unless getAppIconRoundingRadius is overridden. setScreenOrientation stores the
 * orientation and resizes only the video background image.
 */
package app.ad.template.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import adcore.internal.common.shared.base.template.rewarded.endpage.EndPageView;
import ad.support.RoundOutlineProvider;
import ads.reflect.DeviceUtils;

public abstract class PagerTemplateLayout extends EventRecordRelativeLayout implements EndPageView {

    /**
     * Last value given to setScreenOrientation and returned by getOrientation; nothing else in
     * this class reads it.
     */
    public int orientation;

    public PagerTemplateLayout(Context context) {
        super(context);
    }

    public PagerTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        initViews();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupAppIconOutline();
        }
    }

    /**
     * Called exactly once, from onFinishInflate, before the icon outline is set up; subclasses
     * bind their child views here.
     */
    public abstract void initViews();

    public int getOrientation() {
        return orientation;
    }

    public void setupAppIconOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    @Override
    public int getAppIconRoundingRadius() {
        return DeviceUtils.dpToPx(getContext(), 15.3f);
    }

    @Override
    public void setScreenOrientation(int orientation) {
        this.orientation = orientation;

        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            ViewGroup.LayoutParams lp = videoBackgroundView.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(lp);
        }
    }

    /**
     * The remaining getters return the subclass's inflated children; only getAppIconView and
     * getVideoBackgroundView are read in this class, and null results are tolerated there.
     */
    @Override
    public abstract ViewGroup getContentInfoView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract MimoTemplatePagerIndicatorView getPagerIndicatorView();

    @Override
    public abstract RecyclerView getRecyclerView();

    @Override
    public abstract ImageView getVideoBackgroundView();
}
