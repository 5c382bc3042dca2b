package ad.feed.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.FeedAd;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.net.callback.AdServerReply;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdServerReply.class, instrumentedPackages = "app.net.http")
public class FeedAdLoaderTest {

    @Test
    public void parsedAdWithoutAssetsIsReadyThroughTheFacade() throws Exception {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        String body = "{\"StringDecoder2_61\":0,\"StringDecoder2_139\":[{\"id\":5}]}";
        AdServerReply.answerWith(body);
        List<String> events = new CopyOnWriteArrayList<>();
        FeedAd ad = new FeedAd();
        ad.load("feed_slot", new FeedAd.FeedLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                events.add("request");
            }

            @Override
            public void onAdResourceCached() {
                events.add("cached");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                events.add("failed " + errorCode);
            }
        });
        for (int i = 0; i < 50 && events.size() < 2; i++) {
            TimeUnit.MILLISECONDS.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // an ad without picture or video is ready as soon as it is parsed
        assertEquals("[request, cached]", events.toString());
    }

    @Test
    public void anAdShownBeforeItLoadedStillReportsItsExposure() throws Exception {
        ActivityController<SdkUnityActivity> page = Robolectric.buildActivity(SdkUnityActivity.class).setup();
        FrameLayout container = new FrameLayout(page.get());
        page.get().addContentView(container, new FrameLayout.LayoutParams(200, 200));
        ReflectionHelpers.callInstanceMethod(container.getRootView().getParent(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new CopyOnWriteArrayList<>();
        new FeedAd().showAd(page.get(), container, new FeedAd.FeedInteractionListener() {
            public void onAdClick() {
            }

            public void onAdShow() {
                events.add("shown");
            }

            public void onAdClosed() {
            }

            public void onRenderFail(int code, String msg) {
            }

            public void onVideoStart() {
            }

            public void onVideoPause() {
            }

            public void onVideoResume() {
            }
        });
        for (int i = 0; i < 10 && events.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertEquals("[shown]", events.toString());
    }
}
