package com.cyrilia;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.api.MediaItem;
import sdk.api.SdkFacade;
import sdk.api.Template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private ActivityController<SdkUnityActivity> controller;
    private SdkUnityActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(SdkUnityActivity.class).setup();
        activity = controller.get();
        ShadowLog.clear();
    }

    private List<String> unityMessages() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) out.add(item.msg);
        return out;
    }

    @Test
    public void launcherShowsUnityAndTheFacadeFollowsItsLifecycle() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());

        controller.pause();
        assertFalse(activity.getKeyEnable());
        controller.resume();
        assertFalse(activity.getKeyEnable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(activity.getKeyEnable());
    }

    @Test
    public void resultsPostedOnEventBusReachUnity() {
        EventBus.getDefault().post(new Template(0, true));
        MediaItem click = new MediaItem("video", 1, "t", "s", "reward", "c", 1, 0, 0, "", false);
        EventBus.getDefault().post(click);
        assertEquals("UnitySendMessage(StringDecoder_224, StringDecoder2_165, StringDecoder_156)", unityMessages().get(0));
        assertEquals("UnitySendMessage(StringDecoder2_93, StringDecoder_234, video)", unityMessages().get(1));
    }

    @Test
    public void exitCallbackDestroysTheUnityView() {
        SdkFacade.getInstance().applicationExit();
        assertTrue(unityMessages().contains("destroy"));
        assertTrue(activity.isFinishing());
    }
}
