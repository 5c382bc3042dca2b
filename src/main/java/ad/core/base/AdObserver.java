/*
 * Abstract AdNode whose subclasses observe the show, close and track events of an AdInfo.
 */
package ad.core.base;

import ads.reward.slot.AdInfo;

public abstract class AdObserver extends AdNode {
    public abstract void onShow(final AdInfo adInfo);

    public abstract void onClose(final AdInfo adInfo);

    public abstract void onTrack(final AdInfo adInfo);
}
