/*
 * Abstract AdNode whose subclasses track the show, close and finish of an ad; only close also gets
 * an ActivityBridge.
 */
package ad.core.base;

import ads.reward.slot.ActivityBridge;
import ads.reward.slot.AdInfo;

public abstract class RewardVideoLoader extends AdNode {

    public abstract void trackShow(final AdInfo adInfo);

    public abstract void trackClose(final AdInfo adInfo, final ActivityBridge activityBridge);

    public abstract void trackFinish(final AdInfo adInfo);

}
