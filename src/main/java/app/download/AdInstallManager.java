/*
 * Gives out one install task per ad and wraps the caller's callback so that each event is logged
 * and then forwarded. Callers go through getInstance and then obtainTask. obtainTask reuses or
 * creates the ad's task, attaches the logging wrapper, and sets the task up from the ad's action
 * URL and package name. The task map lives on the singleton, so every caller shares it.
 */
package app.download;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.support.Logger2;
import util.strings.StringDecoder;
import util.strings.TextDecoder;

import java.util.HashMap;
import java.util.Map;

/*
 * Keeps one install task per ad info, creating and initializing tasks on demand.
 */
public class AdInstallManager<T extends BaseAdInfo> {
    /**
     * Volatile, so a thread reading outside the lock sees a fully constructed instance.
     */
    public static volatile AdInstallManager INSTANCE;
    /**
     * Keyed by the ad info object itself, so lookups rely on BaseAdInfo's equals and hashCode. The
     * shown code never removes entries.
     */
    public Map<T, AdInstallTask> tasks = new HashMap<>();

    public static AdInstallManager getInstance() {
        // Double-checked locking: the synchronized block runs only while no instance exists, and
        // the second check stops two racing threads from both creating one.
        if (INSTANCE == null) {
            synchronized (AdInstallManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdInstallManager();
                }
            }
        }
        return INSTANCE;
    }

    public AdInstallTask obtainTask(Context context, T adInfo, InstallCallback l) {
        // A null callback gets no wrapper, so nothing is attached below.
        LoggingInstallListener listener = (l != null ? new LoggingInstallListener(l) : null);
        AdInstallTask task = tasks.get(adInfo);
        if (task == null) {
            task = new AdInstallTask(context);
            tasks.put(adInfo, task);
        }
        // With a null callback, any callback set earlier on a reused task stays in place. A
        // non-null one replaces it.
        if (listener != null) {
            task.setCallback(listener);
        }
        // Setup runs only while the task reports it is not initialized, so calling again for an
        // initialized task does not re-read the ad's URL and package name.
        if (!task.initialized) {
            task.initialize(adInfo.getActionUrl(), adInfo.getPackageName());
        }
        return task;
    }

    /*
     * Logs each callback before passing it on to the wrapped callback.
     */
    public static class LoggingInstallListener implements InstallCallback {

        /**
         * obtainTask constructs this wrapper only with a non-null callback.
         */
        public InstallCallback delegate;

        public LoggingInstallListener(InstallCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onStatusChanged(AdInstallTask task) {
            Logger2.debug(TextDecoder.decode(new byte[]{}, 226),
                    StringDecoder.decode(new byte[]{}, 82));
            delegate.onStatusChanged(task);
        }

        @Override
        public void onInstallPaused(AdInstallTask task) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 213),
                    TextDecoder.decode(new byte[]{}, 211));
            delegate.onInstallPaused(task);
        }

        @Override
        public void onInstallProgress(AdInstallTask task, int count) {
            Object[] o = new Object[]{};
            Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 129), o);
            delegate.onInstallProgress(task, count);
        }

        @Override
        public void onInstallFailed(AdInstallTask task, String detail) {
            Object[] o = new Object[]{};
            Logger2.debugJoined(TextDecoder.decode(new byte[]{}, 1), o);
            delegate.onInstallFailed(task, detail);
        }

        @Override
        public void onInstallRetry(AdInstallTask task, int retry) {
            Object[] o = new Object[]{};
            Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 217), o);
            delegate.onInstallRetry(task, retry);
        }

        @Override
        public void onInstallCancel() {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 237),
                    TextDecoder.decode(new byte[]{}, 200));
            delegate.onInstallCancel();
        }

        @Override
        public void onInstallError(int code) {
            // The message is a fixed prefix with the numeric error code appended.
            String d = StringDecoder.decode(new byte[]{}, 217) + code;
            Logger2.error(TextDecoder.decode(new byte[]{}, 126), d);
            delegate.onInstallError(code);
        }

        @Override
        public void onInstallStart() {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 230),
                    TextDecoder.decode(new byte[]{}, 225));
            delegate.onInstallStart();
        }

        @Override
        public void onInstallSuccess() {
            Logger2.debug(TextDecoder.decode(new byte[]{}, 66),
                    StringDecoder.decode(new byte[]{}, 219));
            delegate.onInstallSuccess();
        }
    }
}
