package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.event.tracking.AdMonitorReporter;
import app.util.PrefsStore;
import adsdk.core.engine.internal.components.click.AdClickHandler;

@RunWith(RobolectricTestRunner.class)
public class AdInstallTaskTest {
    private final List<AdEvent> events = new CopyOnWriteArrayList<>();
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private AdClickHandler<BaseAdInfo> handler;
    private BaseAdInfo ad;

    @Before
    public void start() throws Exception {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build());
        PrefsStore.init(app); // at start PaySdkManager.init does this; the download records its task there
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        handler = handler(events);
        ad = GsonHolder.b().fromJson("{id:30,appDownloadAd:true,packageName:'com.ad.game',actionUrl:'http://127.0.0.1:"
                + server.getAddress().getPort() + "/game.apk'}", BaseAdInfo.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void clickOnDownloadAdFetchesItsPackageAndAFailedFetchIsTriedAgainOnTheNextClick() throws Exception {
        List<Integer> codes = new CopyOnWriteArrayList<>(java.util.Arrays.asList(404, 206));
        server.createContext("/", ex -> {
            seen.add(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(codes.remove(0), 3);
            ex.getResponseBody().write("apk".getBytes());
            ex.close();
        });
        handler.onAdClick(ad, null);
        waitFor(events, AdEvent.APP_DOWNLOAD_FAIL);
        assertEquals("[/game.apk]", seen.toString());
        assertEquals(DownloadManager.STATUS_FAILED, handler.downloadTask.status);

        handler.handleAdInfo(ad);
        waitFor(events, AdEvent.APP_START_DOWNLOAD);
        assertEquals("[/game.apk, /game.apk]", seen.toString());
        assertEquals(DownloadManager.STATUS_RUNNING, handler.downloadTask.status);

        // a server that ignores the range and sends the whole package starts the download too
        codes.add(200);
        events.clear();
        handler.handleAdInfo(GsonHolder.b().fromJson("{id:31,appDownloadAd:true,packageName:'com.ad.other',actionUrl:'http://127.0.0.1:"
                + server.getAddress().getPort() + "/whole.apk'}", BaseAdInfo.class));
        waitFor(events, AdEvent.APP_START_DOWNLOAD);
        assertEquals(DownloadManager.STATUS_RUNNING, handler.downloadTask.status);

        // the ad shown again in a new view: that view's click handler tries again and hears the download
        codes.addAll(java.util.Arrays.asList(404, 206));
        BaseAdInfo shownAgain = GsonHolder.b().fromJson("{id:32,appDownloadAd:true,packageName:'com.ad.again',actionUrl:'http://127.0.0.1:"
                + server.getAddress().getPort() + "/again.apk'}", BaseAdInfo.class);
        handler.handleAdInfo(shownAgain);
        waitFor(events, AdEvent.APP_DOWNLOAD_FAIL);
        List<AdEvent> newView = new CopyOnWriteArrayList<>();
        handler(newView).handleAdInfo(shownAgain);
        waitFor(newView, AdEvent.APP_START_DOWNLOAD);
        assertTrue(newView.contains(AdEvent.APP_START_DOWNLOAD));
    }

    private AdClickHandler<BaseAdInfo> handler(final List<AdEvent> into) {
        Application app = RuntimeEnvironment.getApplication();
        return new AdClickHandler<>(app, new AdMonitorReporter<BaseAdInfo>(app, "t") {
            @Override
            public void reportEvent(AdEvent event, BaseAdInfo info) {
                into.add(event);
            }
        });
    }

    private void waitFor(List<AdEvent> events, AdEvent event) throws InterruptedException {
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }
}
