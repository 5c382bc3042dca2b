package app.ads.video.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adsdk.engine.internal.common.core.ad.interstitial.InterstitialAdController;

@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoPresenterTest {

    @Test
    public void videoInterstitialShowsItsVideoThenStopsAtThePresentersHiddenLayout() {
        Activity activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
        InterstitialAdController controller = new InterstitialAdController();
        controller.currentAdInfo = new BaseAdInfo();
        controller.currentAdInfo.videoAd = true;
        try {
            controller.showAd(activity, null);
            fail();
        } catch (Resources.NotFoundException expected) {
            // the presenter's layout name is a hidden string: no such layout
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(controller.uiController.videoView, content.getChildAt(content.getChildCount() - 1));
    }

    @Test
    public void videoEndClosesInSkipModeZeroElseEndsAndAutoSkips() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> seen = new ArrayList<>();
        BaseAdInfo adInfo = new BaseAdInfo();
        adInfo.skipMode = 0;
        InterstitialVideoView video = new InterstitialVideoView(activity);
        InterstitialVideoPresenter presenter = new InterstitialVideoPresenter(activity, video, adInfo);
        presenter.setVideoListener(new InterstitialVideoView.d_2() {
            public void a(View view) { seen.add("click"); }
            public void a() { seen.add("close"); }
            public void onVideoEnd() { seen.add("end"); }
            public void onVideoPause() { }
            public void onVideoResume() { }
            public void onVideoStart() { }
        });
        presenter.onVideoEnd();
        assertEquals(View.GONE, video.getVisibility());
        adInfo.skipMode = null;
        adInfo.autoSkip = true;
        presenter.onVideoEnd();
        assertEquals("[close, end, click]", seen.toString());
    }
}
