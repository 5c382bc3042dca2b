package ui.overlay.view;

import ads.reward.slot.ActivityBridge;

/**
 * A native ad's overlay view as its manager drives it.
 */
public interface OverlayContract {
    void attach(ActivityBridge manager);

    void onClick();

    void destroy();

    void setListener(NativeAdCloseListener listener);
}
