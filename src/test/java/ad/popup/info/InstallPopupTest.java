package ad.popup.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.cyrilia.SdkUnityActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InstallPopupTest {
    private static final String PKG = "com.game.installed";

    private Application boot() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SdkUnityActivity.class).setup().windowFocusChanged(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        shadowOf(app.getPackageManager()).installPackage(info);
        return app;
    }

    // the system's package-added broadcast, as the receiver's filter names it (hidden action and scheme)
    private static void installed(Application app, String pkg) throws Exception {
        app.sendBroadcast(new Intent("StringDecoder2_8", Uri.parse("StringDecoder2_210:" + pkg)));
        for (int i = 0; i < 60 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void installOfRegisteredPackageReachesThePopup() throws Exception {
        Application app = boot();
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 7;
        ad.packageName = PKG;
        ad.popupActivate = true;
        ad.downloadStartTime = System.currentTimeMillis();
        ad.parameters = new BaseAdInfo.Parameters();
        ad.parameters.popScene = "1";
        PopupManager.getInstance().registerPackage(ad);

        // the queue takes the record and shows the style-A popup, whose layout asks for the window service
        // under a hidden name (a decoder token): there the main thread stops, before the dialog is shown
        NullPointerException stop = assertThrows(NullPointerException.class, () -> installed(app, PKG));
        assertEquals("getScreenMinSide", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    public void installOfAnotherPackageLeavesTheRegisteredRecord() throws Exception {
        Application app = boot();
        BaseAdInfo ad = new BaseAdInfo();
        ad.packageName = PKG;
        PopupManager.getInstance().registerPackage(ad);
        installed(app, "com.other.app");
        assertEquals(ad, PopupManager.getInstance().packageInfos.get(PKG));
    }
}
