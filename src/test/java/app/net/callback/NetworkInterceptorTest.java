package app.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.error.AdErrorInfo;
import app.ad.load.AdLoadCallback;
import app.json.MessageEnvelope;

@RunWith(RobolectricTestRunner.class)
public class NetworkInterceptorTest {

    @Test
    public void loadWithHiddenServerAddressEndsInTheListenersError() throws Exception {
        // the launcher's start sets up AppContext, which the pipeline reads
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        CountDownLatch done = new CountDownLatch(1);
        AdErrorInfo[] error = new AdErrorInfo[1];
        MessageEnvelope envelope = new MessageEnvelope();
        envelope.key = "slot";
        envelope.value = "0";
        envelope.payload = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                done.countDown();
            }

            @Override
            public void onAdError(AdErrorInfo e) {
                error[0] = e;
                done.countDown();
            }
        };

        NetworkInterceptor.getInstance().intercept(envelope);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        // the server address is a hidden string: no connection opens, so the reply is empty
        assertEquals(Error.NULL_RESPONSE.value(), error[0].getErrorCode());
    }
}
