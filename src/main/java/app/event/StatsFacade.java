/*
 * Thin singleton front over StatsStore and SpStore for event statistics. The listener, watched
 * keys and dispatched events go straight to the StatsStore singleton. The getters read persisted
 * values back from SpStore under keys made of a decoded prefix followed by the event id.
 */
package app.event;

import app.util.SpStore;
import strings.codec.StringDecoder;
import strings.codec.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;

public class StatsFacade {

    public static StatsFacade instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static StatsFacade getInstance() {
        if (instance == null) {
            instance = new StatsFacade();
        }

        return instance;
    }

    public void setListener(Listener listener) {
        StatsStore.getInstance().setListener(listener);
    }

    public void setWatchedKeys(ArrayList<String> watchedKeys) {
        StatsStore.getInstance().setWatchedKeys(watchedKeys);
    }

    public void dispatchEvent(String id, HashMap<String, String> params) {
        StatsStore.getInstance().dispatch(id, params);
    }

    public boolean getFlag(String eventId) {
        // Returns false when nothing is stored under the key.
        return SpStore.getBoolean(StringDecoder2.decode(new byte[]{}, 91) + eventId, false);
    }

    public int getCount(String eventId) {
        return SpStore.getInt(StringDecoder.decode(new byte[]{}, 241) + eventId, 0);
    }

    public int getFailCount(String eventId) {
        return SpStore.getInt(StringDecoder.decode(new byte[]{}, 232) + eventId, 0);
    }

    public long getTimestamp(String eventId) {
        // Returns -1 when no value is stored under the key.
        return SpStore.getLong(StringDecoder.decode(new byte[]{}, 52) + eventId, -1L);
    }

    /**
     * StatsStore.dispatch calls this with the id and parameters of a recorded event whose id is
     * among the watched keys.
     */
    public static interface Listener {
        public void onEvent(String eventId, HashMap<String, String> eventParams);
    }

}
