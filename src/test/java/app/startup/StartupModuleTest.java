package app.startup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.banner.module.callback.DoneCallback;

@RunWith(RobolectricTestRunner.class)
public class StartupModuleTest {
    @Test
    public void doneCallbackFiresWhenSetAfterInitFinished() {
        StartupModule module = new StartupModule();
        module.onInit(RuntimeEnvironment.getApplication());
        final boolean[] done = {false};
        module.onStart(new DoneCallback() {
            @Override
            public void onDone() {
                done[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
    }
}
