package ads.banner.mimo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.server.http.Error;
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
public class BannerAdManagerTest {

    @Test
    public void replyWithoutAdsEndsInThePipelinesNoContentErrorOnTheMainThread() throws Exception {
        assertEquals("[failed " + Error.NO_CONTENT.value() + " on main]", load("{\"StringDecoder2_61\":0,\"StringDecoder2_139\":[]}"));
    }

    @Test
    public void aReplyWhoseFirstAdIsEmptyFailsOnTheMainThread() throws Exception {
        assertEquals("[failed " + MimoAdError.ERROR_2001.ERROR_CODE + " on main]",
                load("{\"StringDecoder2_61\":0,\"StringDecoder2_139\":[null]}"));
    }

    @Test
    public void aRefreshWhosePictureCantBeCachedStopsListeningToTheCache() throws Exception {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        BannerAdManager manager = new BannerAdManager();
        int listening = manager.imageCache.listeners.size();
        manager.loadImageAndApply(GsonHolder.b().fromJson("{id:4,assetImageUrl:'http://127.0.0.1:9/next.png'}", BaseAdInfo.class));
        for (int i = 0; i < 50 && manager.imageCache.listeners.size() > listening; i++) {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        assertEquals(listening, manager.imageCache.listeners.size());
    }

    private static String load(String body) throws Exception {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        AdServerReply.answerWith(body);
        List<String> events = new CopyOnWriteArrayList<>();
        new BannerAd().loadAd("banner_slot", new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                events.add("failed " + errorCode + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
            }
        });
        for (int i = 0; i < 50 && events.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.toString();
    }
}
