package ui.overlay.view;

/**
 * Told when a native ad's overlay view closes.
 */
public interface NativeAdCloseListener {
    void onClose();
}
