/*
 * Abstract AdNode whose subclasses get one callback for each ad event (show, hide, close, reward,
 * error, track), each given the AdInfo involved.
 */
package ad.core.base;

import ads.reward.slot.AdInfo;

public abstract class ActivityUtils extends AdNode {

    public abstract void visitShow(final AdInfo adInfo);

    public abstract void visitHide(final AdInfo adInfo);

    public abstract void visitClose(final AdInfo adInfo);

    public abstract void visitReward(final AdInfo adInfo);

    public abstract void visitError(final AdInfo adInfo);

    public abstract void visitTrack(final AdInfo adInfo);
}
