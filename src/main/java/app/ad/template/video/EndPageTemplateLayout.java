/*
 * Abstract end-page template whose subclasses supply every child view through the getters. Its own
 * logic is setScreenOrientation, which calls the base class first and then adjusts three areas for
 * portrait or landscape: the bottom content panel, the container around the five-elements row, and
 * the top margin of the volume and skip buttons. Any orientation other than ORIENTATION_PORTRAIT
 * takes the landscape values. This template has no hand-guide view.
 */
package app.ad.template.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import strcodec.runtime.support.text.decode.StringDecoder;
import strcodec.runtime.support.text.decode.TextDecoder;

import adcore.internal.common.shared.base.template.rewarded.endpage.EndPageView;
import ad.support.ResourceIds;
import ads.reflect.DeviceUtils;

import java.util.Arrays;

public abstract class EndPageTemplateLayout extends BaseTemplateView {

    public EndPageTemplateLayout(Context context) {
        super(context);
    }

    public EndPageTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndPageTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract EndPageView getEndPageView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVolumeBtnView();

    /**
     * Returns null, so callers of the hand-guide view must handle its absence.
     */
    @Override
    public HandGuideBtn getHandGuideView() {
        return null;
    }

    @Override
    public void setScreenOrientation(int orientation) {
        super.setScreenOrientation(orientation);

        // The bottom panel's params are cast to RelativeLayout params, so its parent must be a
        // RelativeLayout. In portrait the width is the screen width minus a 14.5 dp margin on each
        // side. For example, a 1080 px screen where 14.5 dp converts to 44 px gives 1080 - 88 =
        // 992 px. Landscape uses a fixed 436.4 dp width and a smaller bottom margin. Each
        // orientation also gets its own background drawable, set after the params.
        ViewGroup bottomView = getBottomContentView();
        if (bottomView != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            Context context = getContext();
            Drawable drawable = null;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.width = DeviceUtils.getScreenWidth(context) - 2 * DeviceUtils.dpToPx(getContext(), 14.5f);
                lp.bottomMargin = DeviceUtils.dpToPx(getContext(), 50.9f);
                drawable = getResources().getDrawable(ResourceIds.getDrawableId(TextDecoder.decode(new byte[]{}, 232)));
            } else {
                lp.width = DeviceUtils.dpToPx(context, 436.4f);
                lp.bottomMargin = DeviceUtils.dpToPx(getContext(), 16.7f);
                drawable = getResources().getDrawable(ResourceIds.getDrawableId(StringDecoder.decode(new byte[]{}, 5)));
            }
            bottomView.setLayoutParams(lp);
            bottomView.setBackground(drawable);
        }

        // The height and side margins go on the row's parent, not on the row itself. That parent's
        // params are cast to RelativeLayout params, so the parent must sit in a RelativeLayout.
        // Portrait uses 41.45 dp height with 14.5 dp margins, and other orientations use 29.1 dp
        // with 21.8 dp margins.
        LinearLayout fiveElementsView = getFiveElementsView();
        if (fiveElementsView != null) {
            ViewGroup parent = (ViewGroup) fiveElementsView.getParent();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.height = DeviceUtils.dpToPx(getContext(), 41.45f);
                lp.leftMargin = DeviceUtils.dpToPx(getContext(), 14.5f);
                lp.rightMargin = DeviceUtils.dpToPx(getContext(), 14.5f);
            } else {
                lp.height = DeviceUtils.dpToPx(getContext(), 29.1f);
                lp.leftMargin = DeviceUtils.dpToPx(getContext(), 21.8f);
                lp.rightMargin = DeviceUtils.dpToPx(getContext(), 21.8f);
            }
            parent.setLayoutParams(lp);
        }

        // The volume button and skip countdown get the same top margin, 29.8 dp in portrait and
        // 21.8 dp otherwise. Arrays.asList accepts null entries, and the null check skips any view
        // the template lacks.
        for (View view : Arrays.asList(getVolumeBtnView(), getSkipCountDownView())) {
            if (view != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                if (lp == null) {
                    lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                Context context = getContext();
                lp.topMargin = orientation == Configuration.ORIENTATION_PORTRAIT ? DeviceUtils.dpToPx(context, 29.8f)
                        : DeviceUtils.dpToPx(context, 21.8f);
                view.setLayoutParams(lp);
            }
        }
    }
}
