package ad.splash.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.net.callback.AdServerReply;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdServerReply.class, instrumentedPackages = "app.net.http")
public class SplashAdControllerTest {

    @Test
    public void loadClearsTheContainerAndEndsInTheAssetError() throws Exception {
        Activity activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
        String picture = "http://127.0.0.1:9/splash.png";
        String body = "{\"StringDecoder2_61\":0,\"StringDecoder2_139\":[{\"id\":3,\"assetImageUrl\":\"" + picture + "\"}]}";
        AdServerReply.answerWith(body);
        FrameLayout container = new FrameLayout(activity);
        container.addView(new FrameLayout(activity));
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
        List<String> events = new CopyOnWriteArrayList<>();
        new SplashAd().loadAndShow(container, "splash_slot", recorder(events));
        for (int i = 0; i < 50 && events.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the splash clears its container first; its picture can't be cached (the file client's request method and
        // the cache's key digest are hidden names), so the load ends in the asset error
        assertEquals(0, container.getChildCount());
        assertEquals("[failed " + MimoAdError.ERROR_3000.ERROR_CODE + "]", events.toString());
    }

    @Test
    public void anAdWithoutItsPictureOnDiskIsReportedToTheListener() {
        Activity activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
        List<String> events = new CopyOnWriteArrayList<>();
        new SplashAdView().showAd(new BaseAdInfo(), new FrameLayout(activity), recorder(events));
        assertEquals("[failed " + MimoAdError.ERROR_3000.ERROR_CODE + "]", events.toString());
    }

    @Test
    public void aDestroyedSplashNoLongerHearsItsPicture() {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        List<String> events = new CopyOnWriteArrayList<>();
        SplashAdController controller = new SplashAdController();
        controller.listener = recorder(events);
        BaseAdInfo info = new BaseAdInfo();
        info.assetImageUrl = "http://127.0.0.1:9/late.png";
        controller.imageLoader.pendingUrls.add(info.assetImageUrl); // the picture is still on its way
        controller.loadImage(info);
        controller.destroy();

        controller.imageLoader.notifyCacheReady(info.assetImageUrl);
        controller.imageLoader.pendingUrls.remove(info.assetImageUrl);
        assertEquals("[]", events.toString());
    }

    private static SplashAd.SplashAdListener recorder(final List<String> events) {
        return new SplashAd.SplashAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                events.add("failed " + errorCode);
            }

            @Override
            public void onAdShow() {
                events.add("shown");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdRenderFailed() {
                events.add("render failed");
            }
        };
    }
}
