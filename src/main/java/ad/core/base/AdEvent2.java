/*
 * Abstract AdNode for event reporting: subclasses attach to or bind an AdInfo, report category,
 * action, label and value strings, and flush.
 */
package ad.core.base;

import ads.reward.slot.ActivityBridge;
import ads.reward.slot.AdInfo;

public abstract class AdEvent2 extends AdNode {
    public ActivityTracker dispatcher;

    public abstract void onAttach(final AdInfo adInfo);
    
    public abstract void onBind(AdInfo adInfo, final ActivityBridge activityBridge);

    public abstract void reportEvent(String category, String action, String label, String value);

    public abstract void flush();
}
