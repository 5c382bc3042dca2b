/*
 * Abstract AdNode whose subclasses render the show, hide, close, error and track states of an ad
 * from its AdInfo.
 */
package ad.core.base;

import ads.reward.slot.AdInfo;

public abstract class AdConfig extends AdNode {

    public abstract void renderShow(final AdInfo info);
    
    public abstract void renderHide(final AdInfo info);
    
    public abstract void renderClose(final AdInfo info);
    
    public abstract void renderError(final AdInfo info);
    
    public abstract void renderTrack(final AdInfo info);

}
