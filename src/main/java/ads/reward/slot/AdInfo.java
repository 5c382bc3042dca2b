package ads.reward.slot;

import java.util.HashMap;

import app.util.LogUtils;

/**
 * One ad opened at one position: the slot record that the adapters report into. The many names the
 * adapters use for the same report all end in load, fail, show, click, close and finish.
 */
public class AdInfo {
    public static final int DEFAULT_PLATFORM = 0;
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_PLAQUE = "plaque";
    public static final String TYPE_SPLASH = "splash";
    public static final String TYPE_MSG = "msg";
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_SHOWN = 3;
    public static final int STATE_CLOSED = 4;
    public static final int STATE_FAILED = -1;

    public enum AdCallbackKind { DISMISS, ERROR, SHOW, SHOW_STATUS, CLICK, CLOSE, VIEW, DESTROY }

    public interface AdRequestCallback {
        void onDestroy();
    }

    private static final String TAG = "AdInfo";
    private static int nextId = 0;

    public final int id;
    public final String name;
    public final String type;
    public final String unitId;
    public final String source;
    public int state = STATE_NONE;
    public boolean opening;
    public boolean success;
    public boolean finished;
    public Object nativeData;
    public AdRequestCallback destroyCallback;
    public final HashMap<String, String> params = new HashMap<>();

    public AdInfo(String name, String type, String unitId, String source) {
        this.id = nextId++;
        this.name = name;
        this.type = type;
        this.unitId = unitId;
        this.source = source;
    }

    public int getId() { return id; }
    public int getAdId() { return id; }
    public int getIndex() { return id; }
    public String getAdName() { return name; }
    public String getPlacement() { return name; }
    public String getSlotKey() { return name; }
    public String getPositionId() { return name; }
    public String getTag() { return name; }
    public String getAdType() { return type; }
    public String getType() { return type; }
    public String getAdSource() { return source; }
    public String getAdUnitId() { return unitId; }
    public String getPlacementId() { return unitId; }
    public String getSlotId() { return unitId; }
    public String getPosId() { return unitId; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public boolean isActive() { return state == STATE_LOADING || state == STATE_READY; }

    public void putParam(String key, String value) { params.put(key, value); }
    public void putExtra(String key, String value) { params.put(key, value); }
    public String getExtra(String key) { return params.get(key); }
    // The native view layout the position asks for (its "layout" parameter).
    public int getLayoutType() { return Integer.parseInt(params.getOrDefault("layout", "0")); }
    public void clear() { params.clear(); }
    public void commitParams() { LogUtils.logDebug(TAG, "params " + name + " " + params); }
    public void setDestroyCallback(AdRequestCallback callback) { destroyCallback = callback; }

    // ---- load ----
    public void onLoaded() { LogUtils.logDebug(TAG, "loaded " + toLogString()); }
    public void onRequestFinished() { onLoaded(); }

    public void onReady() {
        state = STATE_READY;
        AdManager.getInstance().onReady(this);
    }

    public void notifyAdLoaded(Object data) {
        nativeData = data;
        onReady();
    }

    // ---- failures: (step, code, sdk code, message) ----
    public void onFailed(String step, String code, String sdkCode, String msg) {
        LogUtils.logInfo(TAG, "failed " + toLogString() + " " + step + " " + code + " " + sdkCode + " " + msg);
        state = STATE_FAILED;
        if (opening) {
            finish(false);
        }
    }

    public void onError(String step, String code, String sdkCode, String msg) { onFailed(step, code, sdkCode, msg); }
    public void onLoadError(String step, String code, String sdkCode, String msg) { onFailed(step, code, sdkCode, msg); }
    public void notifyLoadFailed(String step, String code, String sdkCode, String msg) { onFailed(step, code, sdkCode, msg); }
    public void notifyShowFailed(String step, String code, String sdkCode, String msg) { onFailed(step, code, sdkCode, msg); }
    public void reportEvent(String step, String code, String sdkCode, String msg) { onFailed(step, code, sdkCode, msg); }
    public void reportError(String step, String code, String sdkCode, String msg) { onFailed(step, code, sdkCode, msg); }
    public void reportError(String code, String msg) { onFailed("", code, "", msg); }
    public void track(String step, String code, String sdkCode, String msg) { onFailed(step, code, sdkCode, msg); }

    // ---- show, click ----
    public void onShown() {
        state = STATE_SHOWN;
        AdManager.getInstance().onShown(this);
    }

    public void notifyShown() { onShown(); }
    public void reportShown() { LogUtils.logDebug(TAG, "shown " + toLogString()); }
    public void onShowCompleted() { finish(true); }

    public void onClick() { AdManager.getInstance().onClicked(this); }
    public void onClicked() { onClick(); }
    public void notifyClicked() { onClick(); }

    // ---- result, close ----
    public void onSuccess() { success = true; }
    public void onFinish() { finish(success); }

    public void close() {
        state = STATE_CLOSED;
        finish(success || !TYPE_VIDEO.equals(type));
        AdManager.getInstance().onClosed(this);
    }

    public void onClose() { close(); }
    public void onClosed() { close(); }
    public void notifyClosed() { close(); }
    public void markClosed(AdInfo other) { close(); }
    public void release() { close(); }
    public void cancelTimer() { }

    private void finish(boolean ok) {
        if (!opening) {
            return;
        }
        finished = true;
        opening = false;
        AdManager.getInstance().onFinished(this, ok);
    }

    public void detach() { opening = false; }

    public void destroy() {
        finished = true;
        if (destroyCallback != null) {
            destroyCallback.onDestroy();
        }
    }

    public static void reportAdEvent(String msg, AdCallbackKind kind, String posId) {
        LogUtils.logInfo(TAG, "event " + kind + " " + posId + " " + msg);
    }

    public static void report(String msg, AdCallbackKind kind, String posId) {
        reportAdEvent(msg, kind, posId);
    }

    public String toEventName(String event) {
        return name + "_" + event;
    }

    public String toLogString() {
        return "{id:" + id + ", name:" + name + ", type:" + type + ", unit:" + unitId + ", state:" + state + "}";
    }

    // ---- stats record (AdStatsReporter) ----
    public String getEventId() { return name; }
    public int getValue() { return state; }
    public String getSource() { return source; }
}
