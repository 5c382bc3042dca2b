/*
 * Lets a splash layout hand each of its widgets to whatever code fills in the ad's content, so
 * that code never has to look up views itself. Most methods simply return one control: the close
 * and volume buttons, text views, the image and video areas, the app icon flipper, and the skip
 * countdown. The caller also gets the app icon corner radius and can push the screen orientation
 * into the view.
 */
package ad.splash.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import adsdk.internal.core.ui.impl.video.TemplateBaseView;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

/**
 * @description: ViewHolder 是承载渲染值的地方, 根据场景直接返回需要使用的控件对象
 */
public interface SplashViewHolder {

    ImageView getCloseBtnView();

    EventRecordRelativeLayout getAdContainer();

    TextView getSummaryView();

    TextView getBrandView();

    TextView getDownloadView();

    ImageView getImageView();

    FrameLayout getImageVideoContainer();

    MimoTemplateMarkView getMarkView();

    TemplateBaseView getVideoView();

    ImageView getVideoBackgroundView();

    ProgressBar getVideoProgressView();

    MimoTemplateScoreView getScoreView();

    TextView getDspView();

    ViewFlipper getAppIconView();

    /**
     * Returns the root view group of the whole layout.
     */
    ViewGroup get();

    int getAppIconRoundingRadius();

    MimoTemplateFiveElementsView getFiveElementsView();

    MimoTemplateAppInfoView getAppInfoView();

    InterstitialSkipCountDownView getSkipCountDownView();

    ImageView getVolumeBtnView();

    ViewGroup getBottomContentView();

    /**
     * The caller passes the current screen orientation in as an int.
     */
    void setScreenOrientation(int orientation);
}
