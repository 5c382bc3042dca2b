package app.notice;

import android.content.Context;

import app.util.LogUtils;

/**
 * Status of orders still to be synced, kept in preferences (one preferences file per list name,
 * one entry per order id), and the count of result checks due after paying outside the app.
 */
public class StatusSyncManager {
    private static final StatusSyncManager INSTANCE = new StatusSyncManager();
    public Context context;
    public int pendingRetries = 0;
    public boolean paused = false;

    public static StatusSyncManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void incrementRetry() {
        this.pendingRetries++;
    }

    public void release() {
        this.paused = true;
    }

    // Back in the app: orders whose results came while away go to the order callback now
    public void retryIfPossible() {
        this.paused = false;
        if (this.context == null || this.pendingRetries <= 0) {
            return;
        }
        this.pendingRetries--;
        PaySdkManager manager = PaySdkManager.getSharedInstance();
        if (manager.orderCallback != null) {
            manager.setOrderCallback(manager.orderCallback);
        }
        LogUtils.logDebug("StatusSyncManager", "retry, left " + this.pendingRetries);
    }

    public boolean isPreferenceContaining(String name, String orderId) {
        return this.context != null && orderId != null && this.context.getSharedPreferences(name, 0).contains(orderId);
    }

    public void putEntry(String name, String orderId, String value) {
        if (this.context != null && orderId != null) {
            this.context.getSharedPreferences(name, 0).edit().putString(orderId, value).apply();
        }
    }

    public java.util.Map<String, ?> getEntries(String name) {
        return this.context == null ? new java.util.HashMap<String, Object>() : this.context.getSharedPreferences(name, 0).getAll();
    }

    public void removeEntry(String name, String orderId) {
        if (this.context != null && orderId != null) {
            this.context.getSharedPreferences(name, 0).edit().remove(orderId).apply();
        }
    }
}
