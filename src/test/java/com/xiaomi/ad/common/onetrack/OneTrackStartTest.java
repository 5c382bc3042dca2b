package com.xiaomi.ad.common.onetrack;

import static org.junit.Assert.assertTrue;

import android.os.Handler;

import com.cyrilia.SdkUnityActivity;
import com.xiaomi.onetrack.schedule.UploadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OneTrackStartTest {

    @Test
    public void eventTrackedAfterTheLauncherStartsReachesTheEventPipeline() throws Exception {
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        Map<String, Object> props = new HashMap<>();
        props.put("level", 3);
        // The launcher's start (SdkBootstrap -> AppContext.init) made the OneTrack instance this track needs.
        OneTrackManager.getInstance().track("level_up", props);

        Field field = UploadManager.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(UploadManager.getInstance());
        for (int i = 0; i < 50 && !handler.hasMessages(1); i++) {
            Thread.sleep(100);
        }
        assertTrue(handler.hasMessages(1));
    }
}
