package com.cyrilia;

import android.content.Intent;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.service.GameCenterService;
import com.torletor.login.SocialAgentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static String lastUnityMessage() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void loginBringsTheAccount() throws Exception {
        // Android's part: the game-center app's service this app binds to
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(SDKConnection.serviceComponent()), SDKConnection.serviceComponent(), GameCenterService.get());
        SdkUnityActivity activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();

        // the channel asks the player to sign in by itself once the game is in front: let that finish
        lastUnityMessage();
        activity.login(1);
        assertEquals("UnitySendMessage(StringDecoder_224, StringDecoder2_165, StringDecoder_156)", lastUnityMessage());

        activity.getUserInfo(1);
        String uid = MiCommplatform.getInstance().getMiAccountInfo().getUid();
        String msg = lastUnityMessage();
        assertTrue(msg, msg.startsWith("UnitySendMessage(StringDecoder2_252, StringDecoder_95, {\"uid\":\"" + uid + "\""));
        assertTrue(msg, msg.endsWith("StringDecoder_56)"));
    }

    @Test
    public void weChatInfoComesFromTheSignedInAgent() throws Exception {
        SdkUnityActivity activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
        activity.getWeChatInfo(1);
        assertEquals("UnitySendMessage(StringDecoder2_252, StringDecoder_95, {}StringDecoder_76)", lastUnityMessage());

        SocialAgentManager.getInstance().login(1, 2);
        activity.getWeChatInfo(1);
        String msg = lastUnityMessage();
        assertTrue(msg, msg.contains("\"loginType\":\"2\"") && msg.endsWith("StringDecoder_56)"));
    }
}
