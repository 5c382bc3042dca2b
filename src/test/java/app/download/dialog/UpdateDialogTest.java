package app.download.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.jh.wddwwg.mi.R;
import com.sun.net.httpserver.HttpServer;

import app.download.worker.TaskCacheManager;
import app.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import sdk.api.SdkFacade;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private static final String OPTIONAL = "{\"updateType\":\"2\",\"desc\":\"New levels\",\"url\":\"http://127.0.0.1:9/game.apk\"}";

    private HttpServer server;

    // the game server's answer to getVerForNet names a package
    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/getVerForNet", exchange -> {
            byte[] answer = OPTIONAL.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // the offer is the app's one update state: each case starts with none known
        UpdateDialog.getInstance().taskInfo = null;
        UpdateDialog.getInstance().hidden = false;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // asks the server through the facade as the game does, and lets the offer's wait pass
    private Dialog offer(Activity game) throws InterruptedException {
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.putString("game_server_url", "http://127.0.0.1:" + server.getAddress().getPort());
        SdkFacade.getInstance().initContext(game);
        SdkFacade.getInstance().getVerForNet();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateShowsItsTextAndLaterCloses() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore.init(game);
        Dialog dialog = offer(game);
        assertEquals("New levels", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.tv_right_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void optionalUpdateConfirmClosesAndDownloads() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        WorkManager.initialize(game, new Configuration.Builder().build());
        PrefsStore.init(game); // at start PaySdkManager.init does this; the download records its task there
        Dialog dialog = offer(game);
        dialog.findViewById(R.id.tv_left_btn).performClick();
        assertFalse(dialog.isShowing());
        TaskCacheManager.TaskConfig task = UpdateDialog.getInstance().downloader.configs.values().iterator().next();
        assertEquals("http://127.0.0.1:9/game.apk", TaskCacheManager.TaskConfig.getUrl(task));
    }

    @Test
    public void hiddenUpdateWindowShowsNoOffer() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkFacade.getInstance().hideUpdateWin();
        assertNull(offer(game));
        assertEquals("http://127.0.0.1:9/game.apk", UpdateDialog.getInstance().taskInfo.getUrl());
    }
}
