package adcore.internal.common.shared.base.template.rewarded.endpage;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

/*
 * The views of a reward ad's end page that the template renders into.
 */
public interface EndPageView {
    EventRecordRelativeLayout getAdContainer();

    int getAppIconRoundingRadius();

    void setScreenOrientation(int orientation);

    ViewGroup getContentInfoView();

    ViewFlipper getAppIconView();

    TextView getSummaryView();

    MimoTemplateScoreView getScoreView();

    TextView getDownloadView();

    TextView getDspView();

    TextView getBrandView();

    MimoTemplateMarkView getMarkView();

    ImageView getCloseBtnView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    RecyclerView getRecyclerView();

    ImageView getVideoBackgroundView();
}
