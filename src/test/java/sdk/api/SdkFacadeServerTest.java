package sdk.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import gameserver.GameServerStub;

@RunWith(RobolectricTestRunner.class)
public class SdkFacadeServerTest {
    private final SdkFacade facade = SdkFacade.getInstance();
    private final Results results = new Results();
    private GameServerStub server;
    private Activity activity;

    public static class Results {
        final LinkedBlockingQueue<Template> posted = new LinkedBlockingQueue<>();

        @Subscribe
        public void on(Template template) {
            posted.add(template);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0, "darn");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        facade.initContext(activity);
        pointAt(server.url());
        EventBus.getDefault().register(results);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(results);
        server.stop();
    }

    private void pointAt(String url) {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("game_server_url", url);
    }

    private String next() throws InterruptedException {
        Template t = results.posted.poll(10, TimeUnit.SECONDS);
        return t.getCode() + " " + Arrays.toString(t.getArgs());
    }

    @Test
    public void pvpLoginAndInviteReportReachTheServerAndComeBack() throws Exception {
        facade.pvpLogin("wxcode", "key1", "uuid1");
        assertEquals("15 [0, pvpLogin, [\"wxcode\",\"key1\",\"uuid1\"]]", next());
        facade.inviteADReport(3);
        assertEquals("8 [0, inviteADReport, [3]]", next());
        assertEquals(Arrays.asList("pvpLogin [\"wxcode\",\"key1\",\"uuid1\"]", "inviteADReport [3]"), server.requests);
    }

    @Test
    public void wordFilterMasksTheFetchedWords() throws Exception {
        facade.wordFilterUpdate();
        long end = System.currentTimeMillis() + 10000;
        while (facade.wordFilter("darn it").equals("darn it") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("**** it", facade.wordFilter("darn it"));
    }

    @Test
    public void unreachableServerAnswersFailure() throws Exception {
        server.stop();
        facade.useCDKey("ABC123");
        assertEquals("14 [1, useCDKey, ]", next());
    }
}
