/*
 * Provides a process-wide event helper, obtained through the Singleton base by class. It forwards
 * sync and tracking calls to SyncManager and fans lifecycle calls out to every UsageTimer held in
 * the timers map. pauseAll, resumeAll and stopAll each walk the map's values in turn.
 * reportActivity finishes all timers when the given activity's local class name matches a
 * configured value.
 */
package app.event;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.banner.core.base.Singleton;
import app.util.LogUtils;
import app.util.SpStore;
import app.sdk.core.main.config.AppConfig;
import app.sync.SyncManager;

import app.lib.text.codec.strings.StringDecoder;
import app.lib.text.codec.strings.StringDecoder2;

import java.util.Collection;
import java.util.HashMap;

public class AdEvent2 extends Singleton {

    /**
     * Keyed by Integer. Each batch method acts on every value, so a timer must be in this map to
     * be paused, resumed, stopped or finished.
     */
    public final HashMap<Integer, UsageTimer> timers = new HashMap<>();//屏幕使用时长计时器

    public AdEvent2() {
        //创建的映射未被保留使用
        new HashMap<>();
        new HashMap<>();
    }

    public static AdEvent2 instance() {
        // The cast holds because the base lookup is given AdEvent2.class.
        return (AdEvent2) getInstance(AdEvent2.class);
    }

    public void init() {
        SyncManager.getInstance().syncAll();
    }

    public void reportActivity(final Activity activity) {
        if (activity != null) {
            final String name = activity.getLocalClassName();
            // TextUtils.equals treats two nulls as equal, so a null name would match a null
            // configured value.
            if (TextUtils.equals(name, AppConfig.getInstance().showCloseIcon())) {
                if (timers.size() > 0) {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 180));
                    final Collection<UsageTimer> list = timers.values();
                    for (UsageTimer timer : list) {
                        timer.finish();
                    }
                }
            }
        }
    }

    public void saveLaunchCount(final int number) {
        // Stored as an int under a fixed preference key, replacing any earlier value.
        SpStore.putInt(StringDecoder2.decode(new byte[]{}, 229), number);
    }

    public void pauseAll() {
        if (timers.size() > 0) {
            final Collection<UsageTimer> list = timers.values();
            for (UsageTimer timer : list) {
                timer.pause();
            }
        }
    }

    public void resumeAll() {
        if (timers.size() > 0) {
            final Collection<UsageTimer> list = timers.values();
            for (UsageTimer timer : list) {
                timer.resume();
            }
        }
    }

    public void stopAll() {
        if (timers.size() > 0) {
            final Collection<UsageTimer> list = timers.values();
            for (UsageTimer timer : list) {
                timer.stop();
            }
        }
    }

    public void event(String name, HashMap<String, String> attributes) {
        SyncManager.getInstance().track(name, attributes);
    }

}
