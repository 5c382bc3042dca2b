/*
 * Abstract dispatcher that hands a ParamStore and Listener to subclass handling.
 */
package ad.core.base;

import ads.reward.slot.ParamStore;

public abstract class ActivityTracker {

    public boolean active;

    public interface Listener {}

    public abstract void dispatch(ParamStore paramStore, Listener listener);

}
