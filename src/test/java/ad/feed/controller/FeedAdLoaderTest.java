package ad.feed.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.FeedAd;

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
}
