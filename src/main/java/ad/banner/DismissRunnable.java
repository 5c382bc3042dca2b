/*
 * Run on the main thread after a template ad is dismissed; closes the ad's placement through
 * AdManager, then notifies its AdInfo that it closed.
 */
package ad.banner;

import ads.reward.slot.AdManager;

public class DismissRunnable implements Runnable {
    public final TemplateInteractionListener outer;

        public DismissRunnable(TemplateInteractionListener templateInteractionListener) {
            this.outer = templateInteractionListener;
        }

        @Override
        public void run() {
            AdManager.getInstance().close(
                    outer.info.getPlacement());
            outer.info.notifyClosed();
        }

    }
