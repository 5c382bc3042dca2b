package i1iiI1Ii.ii1iiIII.ii1IIi.iiI111Ii;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import ad.popup.info.PackageAddedReceiver;
import ad.support.AppContext;
import com.cyrilia.SdkUnityActivity;
import app.event.config.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class SdkBootstrapTest {
    @Test
    public void launcherStartRunsTheStartupChain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = null;
        SdkCore.getInstance().ready = false;
        // the launcher's onCreate runs SdkBootstrap.init
        Robolectric.buildActivity(SdkUnityActivity.class).setup();

        assertSame(app, AppContext.getApplication());
        // the services' init runs on the SDK's worker threads; its done-callback comes back on the main thread
        for (int i = 0; i < 100 && !(SdkCore.getInstance().isSdkReady() && hasPackageReceiver(app)); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasPackageReceiver(app));
        boolean done = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ServiceManager")) {
            done |= item.msg.equals("startup done");
        }
        assertTrue(done);
    }

    private static boolean hasPackageReceiver(Application app) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver r = w.getBroadcastReceiver();
            if (r instanceof PackageAddedReceiver) return true;
        }
        return false;
    }
}
