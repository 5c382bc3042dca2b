package com.xiaomi.onetrack.schedule;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import obfuscation.strings.runtime.codec.impl.StringDecoder2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TrackUploadTest {
    private OneTrack oneTrack;

    /** The calls OneTrackManager.init makes. */
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        OneTrack.setAccessNetworkEnable(context, true);
        oneTrack = OneTrack.createInstance(context, new Configuration.Builder()
                .setMode(OneTrack.Mode.SDK).setChannel("channel").setAppId("app").build());
        oneTrack.setCustomPrivacyPolicyAccepted(true);
        OneTrack.setDebugMode(false);
        OneTrack.setDisable(false);
    }

    @Test
    public void coreServiceStartedWithTheUploadActionSchedulesTheBatchUpload() throws Exception {
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 252));
        Robolectric.buildService(CoreService.class, intent).create().startCommand(0, 1);

        assertTrue(waitForUpload(2));
    }

    private static boolean waitForUpload(int type) throws Exception {
        Field field = UploadManager.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(UploadManager.getInstance());
        for (int i = 0; i < 50 && !handler.hasMessages(type); i++) {
            Thread.sleep(100);
        }
        return handler.hasMessages(type);
    }
}
