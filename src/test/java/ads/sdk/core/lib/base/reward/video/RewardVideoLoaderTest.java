package ads.sdk.core.lib.base.reward.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.server.http.Error;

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
}
