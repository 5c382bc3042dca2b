package adsdk.core.engine.internal.components.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.event.tracking.AdMonitorReporter;

@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest {
    private final List<AdEvent> events = new CopyOnWriteArrayList<>();
    private Application app;
    private AdClickHandler<BaseAdInfo> handler;

    @Before
    public void start() {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
        handler = new AdClickHandler<>(app, new AdMonitorReporter<BaseAdInfo>(app, "t") {
            @Override
            public void reportEvent(AdEvent event, BaseAdInfo info) {
                events.add(event);
            }
        });
    }

    private Intent clickAndWait(String json, ClickAreaType area) throws InterruptedException {
        handler.onAdClick(GsonHolder.b().fromJson(json, BaseAdInfo.class), area);
        Intent started = null;
        for (int i = 0; i < 40 && started == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && !started.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
                started = null; // a page the launcher's own start opens
            }
        }
        return started;
    }

    @Test
    public void deeplinkWinsOverThePageAndADisabledAreaDoesNothing() throws Exception {
        Intent started = clickAndWait("{id:8,deeplink:'game://level/2',landingPageUrl:'https://127.0.0.1/ad'}", null);
        assertEquals("game://level/2", started.getDataString());
        assertEquals(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, events.get(0));

        Thread.sleep(1100); // one click a second
        started = clickAndWait("{id:9,landingPageUrl:'https://127.0.0.1/ad',clickAreaEvents:{TYPE_BUTTON:'CLICK_DISABLE'}}",
                ClickAreaType.TYPE_BUTTON);
        assertNull(started);
        assertEquals(1, events.size());
    }

    @Test
    public void downloadAdsMarketBroadcastReachesTheClickHandlersCallback() throws Exception {
        BaseAdInfo ad = GsonHolder.b().fromJson("{id:10,appDownloadAd:true,packageName:'com.ad.game',"
                + "landingPageUrl:'https://127.0.0.1/ad'}", BaseAdInfo.class);
        handler.handleAdInfo(ad);
        assertTrue(handler.installReceiver != null && handler.downloadReceiver != null);

        Intent state = new Intent("StringDecoder2_89").putExtra("StringDecoder2_32", "com.ad.game")
                .putExtra("StringDecoder_41", -8);
        handler.downloadReceiver.onReceive(app, state);
        for (int i = 0; i < 40 && !events.contains(AdEvent.APP_DOWNLOAD_CANCEL); i++) {
            Thread.sleep(25);
        }
        assertTrue(events.contains(AdEvent.APP_DOWNLOAD_CANCEL));
    }

    @Test
    public void anInstalledAppThatDoesNotOpenIsAFailedLaunch() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.ad.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = "com.ad.game";
        shadowOf(app.getPackageManager()).installPackage(game); // no launcher screen
        clickAndWait("{id:11,appDownloadAd:true,packageName:'com.ad.game'}", null);
        assertEquals("[" + AdEvent.APP_LAUNCH_START_PACKAGENAME + ", " + AdEvent.APP_LAUNCH_FAIL_PACKAGENAME + "]", events.toString());
    }
}
