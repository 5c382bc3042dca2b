/*
 * Counts selected analytics events in SpStore and forwards watched ones to a listener. dispatch is
 * the entry point: it logs every call, then acts only when the id equals one decoded constant and
 * parameters are present. In that case it runs recordEvent and recordSource before the optional
 * listener callback. Both recorders pull fields out of the parameter map by decoded key names and
 * bump counters keyed by a decoded prefix plus the event id.
 */
package app.event;

import android.text.TextUtils;

import app.util.LogUtils;
import app.util.SpStore;
import strings.codec.StringDecoder;
import strings.codec.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 统计事件次数并写入 SpStore
 */
public class StatsStore {

    public static StatsStore instance;
    public StatsFacade.Listener listener;

    public ArrayList<String> watchedKeys;

    public static StatsStore getInstance() {
        if (instance == null) {
            instance = new StatsStore();
        }

        return instance;
    }

    public final void recordEvent(HashMap<String, String> map) {
        {
            String a = StringDecoder2.decode(new byte[]{}, 95) + map;
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 88), a);
        }

        String eventId = map.get(StringDecoder.decode(new byte[]{}, 123));
        // Reads the stored count (0 if absent), adds one, and writes the result under a key built
        // the same way. A missing id becomes the text null in the key.
        int count = SpStore.getInt(StringDecoder.decode(new byte[]{}, 89) + eventId, 0) + 1;
        SpStore.putInt(StringDecoder.decode(new byte[]{}, 181) + eventId, count);
    }

    public final void recordSource(HashMap<String, String> map) {
        {
            String a = StringDecoder.decode(new byte[]{}, 18) + map;
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 64), a);
        }

        String eventId = map.get(StringDecoder.decode(new byte[]{}, 213));
        String resultSource = map.get(StringDecoder.decode(new byte[]{}, 4));
        // Counting is skipped when the source is null, empty or equal to a decoded sentinel value.
        if (!TextUtils.isEmpty(resultSource) && !StringDecoder.decode(new byte[]{}, 247).equals(resultSource)) {

            int count = SpStore.getInt(StringDecoder.decode(new byte[]{}, 20) + eventId, 0) + 1;
            SpStore.putInt(StringDecoder2.decode(new byte[]{}, 236) + eventId, count);
        }
    }

    public void setListener(StatsFacade.Listener listener) {
        {
            String a = StringDecoder.decode(new byte[]{}, 207) + listener;
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 60), a);
        }

        // A null argument is ignored, so an installed listener cannot be cleared through this
        // method.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setWatchedKeys(ArrayList<String> watchedKeys) {
        {
            String str = StringDecoder.decode(new byte[]{}, 180) + watchedKeys;
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 50), str);
        }

        // A null or empty list leaves the previous keys in place.
        if (watchedKeys != null && watchedKeys.size() > 0) {
            this.watchedKeys = watchedKeys;
        }
    }

    public void dispatch(String eventId, HashMap<String, String> eventParams) {
        {
            String str = StringDecoder.decode(new byte[]{}, 89) + eventId + StringDecoder2.decode(new byte[]{}, 54) + eventParams;
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 150), str);
        }

        if (StringDecoder.decode(new byte[]{}, 98).equals(eventId) && eventParams != null) {
            recordEvent(eventParams);
            recordSource(eventParams);

            // Because the id already matched the constant, the listener fires only if that
            // constant is among the watched keys.
            if (watchedKeys != null && watchedKeys.contains(eventId)) {
                if (listener != null) {
                    listener.onEvent(eventId, eventParams);
                }
            }
        }
    }

}
