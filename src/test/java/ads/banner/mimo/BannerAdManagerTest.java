package ads.banner.mimo;

import static org.junit.Assert.assertEquals;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.http.Error;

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
public class BannerAdManagerTest {

    @Test
    public void replyWithoutAdsEndsInThePipelinesNoContentError() throws Exception {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        String body = "{\"StringDecoder2_61\":0,\"StringDecoder2_139\":[]}";
        AdServerReply.answerWith(body);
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
        assertEquals("[failed " + Error.NO_CONTENT.value() + "]", events.toString());
    }
}
