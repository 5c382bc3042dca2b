package app.cache.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.cyrilia.SdkUnityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.lib.text.codec.strings.StringDecoder;
import app.util.SpStore;

@RunWith(RobolectricTestRunner.class)
public class EventCacheTest {
    private SdkUnityActivity activity;

    @Before
    public void start() throws InterruptedException {
        activity = Robolectric.buildActivity(SdkUnityActivity.class).setup().get();
        // the start chain opens the store in the background (AnalyticsSdk.init -> SyncManager.syncAll -> tracker init)
        for (int i = 0; i < 100 && EventCache.getInstance().dbHelper == null; i++) {
            Thread.sleep(50);
        }
    }

    private boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void customEventFromTheGameReachesTheStoreWhereSqliteGetsTheHiddenInsert() {
        activity.TJCustomEvent("level_1");

        assertTrue(logged(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 40) + "level_1"));
        // the insert statement is a hidden string: SQLite refuses it, so the store's table stays empty
        assertTrue(logged(StringDecoder.decode(new byte[]{}, 181), "syntax error"));
        try (Cursor rows = EventCache.getInstance().dbHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM events", null)) {
            rows.moveToFirst();
            assertEquals(0, rows.getInt(0));
        }
    }

    @Test
    public void serverSwitchAtZeroDropsEveryEventBeforeTheStore() {
        // AppConfig.getVersion(): 0 is the server's switch that drops events
        String dropSwitch = app.strings.StringDecoder.decode(new byte[]{}, 225);
        SpStore.putInt(dropSwitch, 0);
        try {
            activity.TJCustomEvent("level_2");
        } finally {
            SpStore.putInt(dropSwitch, 1);
        }

        assertTrue(logged(app.lib.text.codec.decode.StringDecoder2.decode(new byte[]{}, 155), app.lib.text.codec.decode.StringDecoder2.decode(new byte[]{}, 12)));
        assertFalse(logged(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 40) + "level_2"));
    }
}
