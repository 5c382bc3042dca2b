/*
 * Records app events and session time. init loads the shared singletons that the other methods
 * read, so it must run before events are recorded. recordEvent runs every event through shouldDrop
 * and adds shared fields with fillCommonParams. It then hands the event to ReportCache and stores
 * it as JSON in EventCache, uploading once 30 or more rows are stored. onActivityStart and
 * onActivityStop bracket a session for IBase activities. sessionStartTime is the shared state:
 * zero means no open session, and a stop reads and resets it under the object lock.
 */
package app.remote.config.event.tracker;

import android.app.Activity;
import android.content.Context;

import com.qq.e.base.IBase;

import app.remote.common.base.util.AdSlot;
import app.remote.common.base.util.AdLogger;
import app.util.SpStore;
import app.core.AppConfig;
import app.cache.store.EventCache;
import app.sdk.analytics.device.DeviceInfo;
import app.remote.config.ReportCache;
import app.lib.text.codec.decode.StringDecoder;
import app.lib.text.codec.decode.StringDecoder2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ActivityUtils {

    /**
     * Created lazily by getInstance and reused for the life of the process.
     */
    public static ActivityUtils instance;
    /**
     * Epoch milliseconds from the AdSlot clock; 0 means no session is open.
     */
    public long sessionStartTime = 0;
    public long lastActiveTime = 0;
    public Context context;

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void init(Context context) {
        AdLogger.log(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 199));
        this.context = context;
        // A Throwable from any step skips the steps after it but never reaches the caller; it is
        // printed and logged.
        try {

            // Resets the counter under this decoded key to 0 before the config and caches load.
            AppConfig.getInstance().setInt(StringDecoder2.decode(new byte[]{}, 152), 0);
            AdConfig.getInstance().load();
            AdSlot.getInstance().init();
            EventCache.getInstance().init(context);
            AppConfig.getInstance().fetchConfig();
            DeviceInfo.getInstance().load();
            ReportCache.getInstance().loadFromPrefs();
            TaskScheduler.getInstance().startPeriodicTask();
            AppConfig.getInstance().getSimState();
            AppConfig.getInstance().loadStats();
        } catch (Throwable e) {
            e.printStackTrace();
            AdLogger.log(StringDecoder.decode(new byte[]{}, 82), StringDecoder2.decode(new byte[]{}, 89) + e);
        }
    }

    public void reportEvent(String actionName, HashMap<String, String> custom_params) {
        AppConfig.getInstance().reportEvent(actionName, custom_params);
    }

    /**
     * Synchronized on the instance, which is the same lock onActivityStop uses, so the insert,
     * count and upload steps of two calls do not interleave.
     */
    public synchronized void recordEvent(String action, Map<String, Object> eventRecord) {
        try {
            // A dropped event returns before any enrichment or storage, though shouldDrop may
            // already have counted it in its group.
            if (shouldDrop(action, eventRecord)) {
                return;
            }

            // Replaces a null record so that putAll and fillCommonParams have a map to write into.
            if (eventRecord == null) {
                eventRecord = new HashMap<>();
            }
            // 特定事件附加额外参数
            if (StringDecoder.decode(new byte[]{}, 211).equals(action) || StringDecoder2.decode(new byte[]{}, 176).equals(action)) {
                eventRecord.putAll(AppConfig.getInstance().buildParams(action, 0));
            }
            fillCommonParams(action, eventRecord);
            // 保存记录
            ReportCache.getInstance().handleEvent(action, eventRecord);

            // The stored text is the fully enriched map, so common params and stats are part of
            // the saved row.
            EventCache.getInstance().insertRecord(action, new JSONObject(eventRecord).toString());
            // 累计达到30条时上传
            if (EventCache.getInstance().countRecords() >= 30) {
                EventCache.getInstance().uploadRecords();
            }
        } catch (Throwable e) {
            // Any failure is swallowed, so the event is lost without notice to the caller.
            e.printStackTrace();
        }
    }

    public String getDailyTag() {
        // 获取上次回传的时间，如果为0则为首次回传
        long last_time = AdSlot.getInstance().getCurrentDate().getTime() - SpStore.getLong(StringDecoder.decode(new byte[]{}, 254), 0);
        return last_time >= 24 * 60 * 60 * 1000 ? StringDecoder2.decode(new byte[]{}, 48) : StringDecoder.decode(new byte[]{}, 249);
    }

    /**
     * Opens a session only when none is open, so a session can begin without an IBase activity.
     */
    public void markActive() {
        lastActiveTime = AdSlot.getInstance().getCurrentDate().getTime();
        if (sessionStartTime == 0) {
            sessionStartTime = AdSlot.getInstance().getCurrentDate().getTime();
        }
    }


    public void onActivityStart(Activity activity) {
        AdLogger.log(StringDecoder2.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 97) + activity.getLocalClassName());
        // Only IBase activities start a session, and an already open session keeps its start time.
        if (activity instanceof IBase) {
            if (sessionStartTime == 0) {
                sessionStartTime = AdSlot.getInstance().getCurrentDate().getTime();
            }
        }
    }

    public void onActivityStop(Activity activity) {
        AdLogger.log(StringDecoder.decode(new byte[]{}, 222), StringDecoder2.decode(new byte[]{}, 96) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            AdLogger.log(StringDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 119) + sessionStartTime);
            // The check and reset share one lock, so two stops cannot report the same session
            // twice.
            synchronized (this) {
                if (sessionStartTime > 0) {
                    int duration = (int) (AdSlot.getInstance().getCurrentDate().getTime() - sessionStartTime);
                    sessionStartTime = 0;
                    // A zero or negative duration, such as after the clock moves backwards, is not
                    // reported.
                    if (duration > 0) {
                        ReportCache.getInstance().reportStatus(duration);
                    }
                }
            }
            // Uploads pending rows on every IBase stop, whatever the row count.
            EventCache.getInstance().uploadRecords();
        }
    }

    public void recordAction(String action) {
        AppConfig.getInstance().handleEvent(action);
    }

    public void recordParams(Map<String, Object> params) {
        AppConfig.getInstance().setStats(params);
    }


    public void reportResult(int errCode, String key, String adInfo) {
        // Routed through recordEvent so the drop rules and common params apply to this record too.
        HashMap<String, Object> adRecord = ReportCache.getInstance().buildRecord(errCode, key, adInfo);
        // 使用recordEvent来补充公共参数
        recordEvent(StringDecoder.decode(new byte[]{}, 80), adRecord);

    }

    /**
     * Adds the action, a timestamp, a random UUID, two counters each raised by 1, the slot enabled
     * flag as 1 or 0, and the slot status. The stats map is merged last, so its keys override
     * common keys of the same name.
     */
    public void fillCommonParams(String action, Map<String, Object> eventRecord) {
        eventRecord.put(StringDecoder.decode(new byte[]{}, 105), action);
        eventRecord.put(StringDecoder2.decode(new byte[]{}, 16), AdSlot.getInstance().getCurrentDate().getTime());
        eventRecord.put(StringDecoder.decode(new byte[]{}, 25), UUID.randomUUID().toString());
        eventRecord.put(StringDecoder.decode(new byte[]{}, 127), AppConfig.getInstance().incrementInt(StringDecoder.decode(new byte[]{}, 19), 1));
        eventRecord.put(StringDecoder2.decode(new byte[]{}, 21), AppConfig.getInstance().incrementInt(StringDecoder2.decode(new byte[]{}, 227), 1));
        eventRecord.put(StringDecoder2.decode(new byte[]{}, 142), AdSlot.getInstance().enabled ? 1 : 0);
        eventRecord.put(StringDecoder.decode(new byte[]{}, 31), AdSlot.getInstance().getStatus());
        HashMap<String, Object> stats = AppConfig.getInstance().statsMap;
        if (stats != null && stats.size() > 0) {
            AdLogger.log(StringDecoder2.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 237) + stats);
            eventRecord.putAll(stats);
        }
    }

    public void saveString(String strValues) {
        SpStore.putString(StringDecoder.decode(new byte[]{}, 7), strValues);
    }

    public void saveFirstTime() {
        // 仅在尚未记录时保存当前时间
        if (SpStore.getLong(StringDecoder.decode(new byte[]{}, 38), 0) == 0) {
            long now = AdSlot.getInstance().getCurrentDate().getTime();
            SpStore.putLong(StringDecoder2.decode(new byte[]{}, 145), now);
        }
    }

    public void releaseResources() {
        TaskScheduler.getInstance().stop();
    }

    public void flushEvents() {
        AppConfig.getInstance().updateLastTime();
    }

    /**
     * Checks run in order: a version of 0 drops everything; otherwise an action not allowed while
     * the install phase equals switch_ is dropped; then an action that belongs to a group is
     * counted there and dropped. The method returns false only when no check hits.
     */
    public boolean shouldDrop(String action, Map<String, Object> eventRecord) {
        int drop_ = AppConfig.getInstance().getVersion();

        String INSTALLPHASE = StringDecoder.decode(new byte[]{}, 236);
        String install = SpStore.getString(INSTALLPHASE, "");

        if (drop_ == 0) {
            AdLogger.log(StringDecoder2.decode(new byte[]{}, 155), StringDecoder2.decode(new byte[]{}, 12));
            return true;
        } else {
            String switch_ = StringDecoder2.decode(new byte[]{}, 73);
            if (switch_.equals(install) && !AdConfig.getInstance().isAllowed(action)) {
                AdLogger.log(StringDecoder.decode(new byte[]{}, 60), action + StringDecoder2.decode(new byte[]{}, 205) + install + StringDecoder.decode(new byte[]{}, 147));
                return true;
            }
        }
        // 命中分组的事件单独计数，不再入库
        int i = AdConfig.getInstance().findGroup(action);
        // -1 means the action belongs to no group.
        if (i != -1) {
            AdLogger.log(StringDecoder2.decode(new byte[]{}, 9), StringDecoder2.decode(new byte[]{}, 144) + action + StringDecoder2.decode(new byte[]{}, 255) + eventRecord);
            AdConfig.getInstance().countEvent(i, action, eventRecord);
            return true;
        }
        return false;

    }
}
