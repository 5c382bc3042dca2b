package app.ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cyrilia.SdkUnityActivity;
import com.jh.wddwwg.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import ad.sdk.core.nativead.FeedAdItem;
import ads.nativead.view.JsonOverlayView;
import ads.reward.slot.AdInfo;
import app.event.config.SdkCore;
import sdk.guard.strings.codec.impl.StringDecoder2;

@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest {
    private static JsonOverlayView overlay(View view) {
        if (view instanceof JsonOverlayView) {
            return (JsonOverlayView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            JsonOverlayView found = overlay(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void messageAdShowsInANativeOverlayUntilClosed() {
        SdkCore.getInstance().application = null;
        SdkCore.getInstance().init(RuntimeEnvironment.getApplication());
        SdkUnityActivity activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);

        activity.showMsgAD("msg", "");
        shadowOf(Looper.getMainLooper()).idle();
        JsonOverlayView view = overlay(content);
        assertNotNull(view);
        // laid out by the position's layout JSON: the span of its frame and layers
        assertEquals(640, view.getLayoutParams().width);
        ArrayList<View> ad = new ArrayList<>();
        view.findViewsWithText(ad, "Template template", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, ad.size());
        // the layout's background layer lies under the ad, not over it
        ViewGroup layers = (ViewGroup) view.findViewById(R.id.jyb).getParent();
        assertTrue(layers.indexOfChild(view.findViewById(R.id.rk4)) < layers.indexOfChild(view.findViewById(R.id.jyb)));

        activity.closeMSGAD("msg");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(overlay(content));
        // the game's message-ad result: the activity's msgAdResultCall method, for this position
        String last = ShadowLog.getLogsForTag("UnityPlayer").get(ShadowLog.getLogsForTag("UnityPlayer").size() - 1).msg;
        assertTrue(last.contains(StringDecoder2.decode(new byte[]{}, 238)) && last.contains("\"msg\""));
    }

    @Test
    public void aLayerColourThatIsNoColourLeavesTheOverlayAttachable() {
        AdInfo info = new AdInfo("msg", "msg", "template", "");
        info.putExtra("StringDecoder2_90", "{\"StringDecoder2_32\":{},\"StringDecoder2_210\":[{},{\"StringDecoder_7\":\"StringDecoder_100zz\"}]}");
        FeedAdItem item = new FeedAdItem(RuntimeEnvironment.getApplication(), info);
        assertTrue(new JsonOverlayView(RuntimeEnvironment.getApplication(), item).canAttach());
    }
}
