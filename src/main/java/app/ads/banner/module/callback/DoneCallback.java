package app.ads.banner.module.callback;

public interface DoneCallback {
    void onDone();
}
