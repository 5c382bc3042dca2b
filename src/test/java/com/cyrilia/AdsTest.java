package com.cyrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.PlaceholderAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

import ads.reward.slot.AdManager;
import app.event.config.SdkCore;
import sdk.core.util.text.codec.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private SdkUnityActivity activity;

    @Before
    public void setUp() {
        SdkCore.getInstance().application = null;
        SdkCore.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private View find(String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private void close() {
        activity.getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE_TAG).performClick();
    }

    // The ad result the game got last: MediaItem's JSON (name under key 39, status 0 = success under key 70).
    private JSONObject result() throws Exception {
        JSONObject last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            int start = item.msg.indexOf('{');
            if (start >= 0 && item.msg.contains(StringDecoder.decode(new byte[]{}, 70))) {
                last = new JSONObject(item.msg.substring(start, item.msg.lastIndexOf('}') + 1));
            }
        }
        return last;
    }

    private void assertResult(String name, int status) throws Exception {
        assertEquals(name, result().getString(StringDecoder.decode(new byte[]{}, 39)));
        assertEquals(status, result().getInt(StringDecoder.decode(new byte[]{}, 70)));
    }

    @Test
    public void rewardVideoSucceedsOnlyWhenWatchedToTheEnd() throws Exception {
        activity.openAd("video");
        idle(0);
        assertNotNull(find("Reward video"));
        assertFalse(activity.isAdReady("video"));
        assertNull(result());

        idle(3);
        assertNull(find("Reward video"));
        assertResult("video", 0);
        assertTrue(activity.isAdReady("video"));

        activity.openAd("video");
        idle(0);
        close();
        idle(0);
        assertResult("video", 1);
    }

    @Test
    public void bannerOpensAndCloses() throws Exception {
        activity.openAd("banner");
        idle(0);
        assertNotNull(find("Banner"));
        assertResult("banner", 0);

        activity.closeAd("banner");
        idle(0);
        assertNull(find("Banner"));
    }

    @Test
    public void bannerOpensWhereTheGamePlacesIt() throws Exception {
        activity.openYsAd("banner", 10, 20, 300, 100);
        idle(0);
        assertNotNull(find("Banner"));
        ViewGroup.MarginLayoutParams place = (ViewGroup.MarginLayoutParams) AdManager.getInstance().getContainer("banner").getLayoutParams();
        assertEquals(10, place.leftMargin);
        assertEquals(20, place.topMargin);
        assertEquals(300, place.width);
        assertEquals(100, place.height);
    }

    @Test
    public void unknownPositionFailsBack() throws Exception {
        activity.openAd("nope");
        idle(0);
        assertFalse(activity.isAdReady("nope"));
        assertResult("nope", 1);
    }

    @Test
    public void hiddenAdsKeepTheInterstitialFromOpeningOnFocus() {
        activity.openAutoPos("plaque");
        idle(1);
        close();
        assertNull(find("Interstitial"));

        activity.setHideAdFlag(1);
        activity.onWindowFocusChanged(true);
        idle(1);
        assertNull(find("Interstitial"));

        activity.setHideAdFlag(0);
        activity.onWindowFocusChanged(true);
        idle(1);
        assertNotNull(find("Interstitial"));
    }
}
