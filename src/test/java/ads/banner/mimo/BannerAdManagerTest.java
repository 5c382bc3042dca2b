package ads.banner.mimo;

import static org.junit.Assert.assertEquals;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.load.RewardVideoLoader;
import app.json.JsonResponse;
import app.json.MessageEnvelope;
import app.net.callback.NetworkInterceptor;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {

    @Test
    public void replyWithoutAdsEndsInNoFill() throws Exception {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        // The ad server's address is hidden, so its reply (keys are the hidden names' tokens) goes in where the
        // request would have gone; the present parser reads it.
        String body = "{\"StringDecoder2_61\":0,\"StringDecoder2_139\":[]}";
        ((NetworkInterceptor) NetworkInterceptor.getInstance()).requestHandler = new RewardVideoLoader() {
            @Override
            public synchronized void submitTask(MessageEnvelope task) {
                try {
                    task.payload.onAdsLoaded(parseAds(JsonResponse.parse(body)));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        List<String> events = new CopyOnWriteArrayList<>();
        new BannerAd().loadAd("banner_slot", new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                events.add("failed " + errorCode);
            }
        });
        for (int i = 0; i < 50 && events.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        assertEquals("[failed " + MimoAdError.ERROR_2001.ERROR_CODE + "]", events.toString());
    }
}
