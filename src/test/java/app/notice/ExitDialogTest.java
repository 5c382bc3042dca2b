package app.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jh.wddwwg.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import sdk.api.SdkFacade;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    @Test
    public void exitDialogConfirmExitsThroughTheExitCallback() {
        final List<String> exits = new ArrayList<>();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkFacade.getInstance().initContext(game);
        SdkFacade.getInstance().setExitCallBack(new SdkFacade.ExitCallback() {
            public void onExit() { exits.add("exit"); }
        });
        SdkFacade.getInstance().openExitGame();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_left_btn).performClick();
        assertEquals("[exit]", exits.toString());
        assertTrue(game.isFinishing());
    }
}
