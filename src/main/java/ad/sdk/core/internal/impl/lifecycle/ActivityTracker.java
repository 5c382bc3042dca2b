package ad.sdk.core.internal.impl.lifecycle;

// Told when the ad SDK asks its popups to close.
public interface ActivityTracker {
    void onCloseRequest(boolean isCustomClose);
}
