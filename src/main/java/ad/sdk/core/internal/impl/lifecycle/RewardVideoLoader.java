package ad.sdk.core.internal.impl.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Close-request broadcaster: the popups register here.
public class RewardVideoLoader {
    private static final RewardVideoLoader INSTANCE = new RewardVideoLoader();
    private final List<ActivityTracker> trackers = new CopyOnWriteArrayList<>();

    public static RewardVideoLoader getInstance() {
        return INSTANCE;
    }

    public void addTracker(ActivityTracker tracker) {
        trackers.add(tracker);
    }
}
