package ad.banner;

import app.sdk.ads.slot.AdBridge;

public class DismissRunnable implements Runnable {
    public final TemplateInteractionListener outer;

        public DismissRunnable(TemplateInteractionListener templateInteractionListener) {
            this.outer = templateInteractionListener;
        }

        @Override
        public void run() {
            AdBridge.getInstance().closeAd(
                    outer.info.getPlacement());
            outer.info.notifyClosed();
        }

    }
