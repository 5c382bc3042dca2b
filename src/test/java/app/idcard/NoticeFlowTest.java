package app.idcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cyrilia.SdkUnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NoticeFlowTest {

    @Test
    public void closingTheNoticeStartsTheTwoMinuteCountdownDialog() {
        ActivityController<SdkUnityActivity> controller = Robolectric.buildActivity(SdkUnityActivity.class).setup();
        controller.get().openAuth();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AlertDialog countdown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(notice.isShowing());
        assertTrue(countdown.isShowing());
        // two minutes: 0 h, 2 min, 0 s between the hidden unit words
        assertTrue(shadowOf(countdown).getTitle().toString().contains("0StringDecoder_2102StringDecoder2_1810StringDecoder2_242"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertFalse(countdown.isShowing());
        controller.pause().stop().destroy();
    }
}
