package ad.sdk.core.internal.impl.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

// Close-request broadcaster: the popups register here, held weakly so a closed popup can go.
public class RewardVideoLoader {
    private static final RewardVideoLoader INSTANCE = new RewardVideoLoader();
    private final Set<ActivityTracker> trackers = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<ActivityTracker, Boolean>()));

    public static RewardVideoLoader getInstance() {
        return INSTANCE;
    }

    public void addTracker(ActivityTracker tracker) {
        trackers.add(tracker);
    }
}
