/*
 * Keeps per-day ad counters in SpStore and forwards ad events to AnalyticsHub. checkDailyReset
 * compares today's formatted date with the stored one; when they differ, it logs the old counters
 * and zeroes them. reportAdInfo writes the event's fields into the static BaseAdInfo.adInfoMap and
 * sends that map as one event.
 */
package sdk.core.ads.stats.report;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.reward.slot.AdInfo;
import com.k.qd.AnalyticsHub;
import app.util.LogUtils;
import app.util.SpStore;
import app.event.config.SdkCore;
import sdk.shared.lib.core.util.RewardVideoLoader;
import sdk.shared.lib.core.util.StringCodec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AdStatsReporter {

    // Clears the stored counters when the formatted current date differs from the stored one.
    public static void checkDailyReset() {
        // A reset fires whenever the formatted string changes, so how often it happens follows
        // this pattern and the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(StringCodec.decode(new byte[]{}, 250));
        String currentDate = sdf.format(new Date());
        String cachedDate = SpStore.getString(RewardVideoLoader.decodeString(new byte[]{}, 211), "");
        if (!currentDate.equals(cachedDate)) {
            int perDay = SpStore.getInt(StringCodec.decode(new byte[]{}, 35), 0);
            int perDayTime = SpStore.getInt(RewardVideoLoader.decodeString(new byte[]{}, 119), 0);
            String summary = StringCodec.decode(new byte[]{}, 213) + perDay + StringCodec.decode(new byte[]{}, 117) + perDayTime;
            LogUtils.logInfo(StringCodec.decode(new byte[]{}, 244), summary);
            SpStore.putInt(StringCodec.decode(new byte[]{}, 121), 0);
            SpStore.putInt(RewardVideoLoader.decodeString(new byte[]{}, 0), 0);
            // Formatting the date again stores the date as of the moment after the counters were
            // cleared.
            currentDate = sdf.format(new Date());
            SpStore.putString(StringCodec.decode(new byte[]{}, 98), currentDate);
            LogUtils.logInfo(RewardVideoLoader.decodeString(new byte[]{}, 86), RewardVideoLoader.decodeString(new byte[]{}, 171));
        }
    }

    public static void reportAdInfo(AdInfo event) {
        // The shared static map is changed in place, so these entries replace the previous event's
        // and stay there for later readers. A null map drops the event without logging.
        HashMap adInfo = BaseAdInfo.adInfoMap;
        if (adInfo != null) {
            String eventId = event.getEventId();
            adInfo.put(StringCodec.decode(new byte[]{}, 35), eventId);
            // The numeric value is stored in its string form.
            String value = String.valueOf(event.getValue());
            adInfo.put(StringCodec.decode(new byte[]{}, 32), value);
            String source = event.getSource();
            adInfo.put(RewardVideoLoader.decodeString(new byte[]{}, 126), source);
            String adInfoStr = StringCodec.decode(new byte[]{}, 179) + adInfo;
            LogUtils.logInfo(StringCodec.decode(new byte[]{}, 161), adInfoStr);
            Context context = SdkCore.getInstance().getDisplayContext();
            String eventName = StringCodec.decode(new byte[]{}, 159);
            AnalyticsHub.getInstance().event(context, eventName, adInfo);
        }
    }
}
