package app.download.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.jh.wddwwg.mi.R;

import app.download.worker.TaskCacheManager;
import app.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private static final String OPTIONAL = "{\"updateType\":\"2\",\"desc\":\"New levels\",\"url\":\"http://127.0.0.1:9/game.apk\"}";

    private Dialog offer(Activity game) {
        UpdateDialog.getInstance().show(game, new ServerConfig(OPTIONAL), true);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateShowsItsTextAndLaterCloses() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore.init(game);
        Dialog dialog = offer(game);
        assertEquals("New levels", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.tv_right_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void optionalUpdateConfirmClosesAndDownloads() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        WorkManager.initialize(game, new Configuration.Builder().build());
        PrefsStore.init(game); // at start PaySdkManager.init does this; the download records its task there
        Dialog dialog = offer(game);
        dialog.findViewById(R.id.tv_left_btn).performClick();
        assertFalse(dialog.isShowing());
        TaskCacheManager.TaskConfig task = UpdateDialog.getInstance().downloader.configs.values().iterator().next();
        assertEquals("http://127.0.0.1:9/game.apk", TaskCacheManager.TaskConfig.getUrl(task));
    }
}
