package ads.sdk.core.lib.base.reward.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoaderTest {

    @Test
    public void loadThroughTheFacadeEndsInTheListenersError() throws Exception {
        // the launcher's start inits the ad SDK (MimoSdk.init), whose context the loader and pipeline read
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        CountDownLatch done = new CountDownLatch(1);
        int[] code = {0};
        new RewardVideoAd().loadAd("reward_slot", new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                done.countDown();
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                code[0] = errorCode;
                done.countDown();
            }
        });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        // the ad server's address is a hidden string: the request pipeline gets no reply
        assertEquals(Error.NULL_RESPONSE.value(), code[0]);
    }

    @Test
    public void oneScreenshotFailingWaitsForTheOthersBeforeTheLoadFails() {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        final List<String> events = new CopyOnWriteArrayList<>();
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.adInfo = new BaseAdInfo();
        loader.adInfo.assetImageUrl = "http://127.0.0.1:9/image.png";
        loader.screenshotDownloadState.put("http://127.0.0.1:9/shot1.png", false);
        loader.screenshotDownloadState.put("http://127.0.0.1:9/shot2.png", false);
        loader.loadListener = recorder(events);
        RewardVideoLoader.DownloadCallback callback = loader.new DownloadCallback();

        callback.onCacheFailed("http://127.0.0.1:9/other.png"); // another loader's file on the shared cache
        callback.onCacheFailed("http://127.0.0.1:9/shot1.png");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", events.toString());

        callback.onCacheFailed("http://127.0.0.1:9/shot2.png");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", events.toString());
    }

    @Test
    public void aLoadedAdStopsListeningToTheSharedCache() {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        final List<String> events = new CopyOnWriteArrayList<>();
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.adInfo = new BaseAdInfo();
        loader.adInfo.assetImageUrl = "http://127.0.0.1:9/poster.png";
        loader.videoReady = loader.iconReady = loader.screenshotsReady = true;
        loader.loadListener = recorder(events);
        loader.resourceLoader.pendingUrls.add(loader.adInfo.assetImageUrl); // the poster is on its way
        loader.cacheResource(loader.adInfo.assetImageUrl, false);
        loader.resourceLoader.pendingUrls.remove(loader.adInfo.assetImageUrl);

        loader.resourceLoader.notifyCacheReady(loader.adInfo.assetImageUrl);
        loader.resourceLoader.notifyCacheReady(loader.adInfo.assetImageUrl); // another loader caches the same file
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", events.toString());
    }

    private static RewardVideoAd.RewardVideoLoadListener recorder(final List<String> events) {
        return new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                events.add("failed");
            }
        };
    }
}
