package adsdk.engine.internal.common.core.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.net.callback.AdServerReply;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdServerReply.class, instrumentedPackages = "app.net.http")
public class InterstitialAdControllerTest {

    @Test
    public void parsedAdWhosePictureCantBeCachedEndsInTheAssetError() throws Exception {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        String body = "{\"StringDecoder2_61\":0,\"StringDecoder2_139\":[{\"id\":7,\"assetImageUrl\":\"http://127.0.0.1:9/c.png\"}]}";
        AdServerReply.answerWith(body);
        List<String> events = new CopyOnWriteArrayList<>();
        new InterstitialAd().loadAd("plaque_slot", recorder(events));

        for (int i = 0; i < 100 && events.size() < 2; i++) {
            TimeUnit.MILLISECONDS.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the ad is parsed and requested, but its picture can't be cached: the file client's request method is a
        // hidden string, so no connection opens and the load ends in the asset error
        assertEquals("[request, failed " + MimoAdError.ERROR_3000.ERROR_CODE + "]", events.toString());
    }

    @Test
    public void aVideoThatCantBeCachedFailsTheLoad() {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        List<String> events = new CopyOnWriteArrayList<>();
        InterstitialAdController controller = new InterstitialAdController();
        controller.loadListener = recorder(events);
        BaseAdInfo info = new BaseAdInfo();
        info.assetImageUrl = "http://127.0.0.1:9/cover.png";
        info.videoUrl = "http://127.0.0.1:9/clip.mp4";
        controller.new AssetCallback(info).onCacheFailed(info.videoUrl);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed " + MimoAdError.ERROR_3000.ERROR_CODE + "]", events.toString());
    }

    private static InterstitialAd.InterstitialAdLoadListener recorder(final List<String> events) {
        return new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                events.add("request");
            }

            @Override
            public void onAdLoadSuccess() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                events.add("failed " + errorCode);
            }
        };
    }
}
