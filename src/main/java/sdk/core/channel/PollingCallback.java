package sdk.core.channel;

/** Told once when a channel's polling ticker is stopped. */
public interface PollingCallback {
    void onStop();
}
