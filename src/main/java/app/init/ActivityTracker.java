/*
 * Startup component that starts the popup manager's queue; the registry runs it on the main
 * thread.
 */
package app.init;

import android.app.Application;

import ad.popup.info.PopupManager;

public class ActivityTracker implements Initializer {


    @Override
    public boolean isMainThread() {
        return true;
    }

    @Override
    public void init(Application application) {
        PopupManager.getInstance().startQueue();
    }
}
