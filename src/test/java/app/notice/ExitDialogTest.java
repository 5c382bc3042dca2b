package app.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.jh.wddwwg.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import sdk.api.SdkFacade;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    @Test
    public void withoutAChannelExitTheSdkExitDialogConfirmExitsThroughTheExitCallback() {
        // Android's part: the launcher icon the manifest names (Robolectric's package manager only hands out icons it is given)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(app.getApplicationInfo().icon));
        final List<String> exits = new ArrayList<>();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkFacade.getInstance().initContext(game);
        SdkFacade.getInstance().setExitCallBack(new SdkFacade.ExitCallback() {
            public void onExit() { exits.add("exit"); }
        });

        SdkFacade.getInstance().openExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("StringDecoder_240", ((TextView) dialog.findViewById(R.id.tv_tittle)).getText().toString());
        dialog.findViewById(R.id.tv_left_btn).performClick();

        assertEquals("[exit]", exits.toString());
        assertTrue(game.isFinishing());
    }

    @Test
    public void anAppIconThatIsNoBitmapStillShowsTheExitDialog() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(0xFF3F51B5));
        SdkFacade.getInstance().initContext(Robolectric.buildActivity(Activity.class).setup().get());

        SdkFacade.getInstance().openExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
