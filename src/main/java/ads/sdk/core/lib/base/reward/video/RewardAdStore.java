package ads.sdk.core.lib.base.reward.video;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.HashMap;

/** What the reward-video player reads by ad id: the video's last frame and the game's interaction listener. */
public class RewardAdStore {
    private static final RewardAdStore instance = new RewardAdStore();
    private final HashMap<Long, Bitmap> videoFrames = new HashMap<>();
    private final HashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new HashMap<>();

    public static RewardAdStore getInstance() {
        return instance;
    }

    public synchronized void putVideoFrame(long id, Bitmap frame) {
        videoFrames.put(id, frame);
    }

    public synchronized RewardVideoAd.RewardVideoInteractionListener getAdListener(long id) {
        return listeners.get(id);
    }

    public synchronized void setAdListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        listeners.put(id, listener);
    }

    public synchronized void clearAdCache(long id) {
        videoFrames.remove(id);
        listeners.remove(id);
    }
}
