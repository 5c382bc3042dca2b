/*
 * Module hooks that start StartupManager on init and, on start, forward its completion to the
 * supplied DoneCallback, which may be null. onApplicationCreate does nothing.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.banner.module.callback.DoneCallback;
import app.ads.banner.module.service.ModuleRegistry;

@ServiceImpl
public class StartupModule implements ModuleRegistry {

    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void onInit(Context applicationContext) {
        StartupManager.getInstance3().init();
    }

    @Override
    public void onStart(final DoneCallback doneCallback) {
        // Registering may replay an earlier result at once, so onDone can follow without waiting
        // for the timeout.
        StartupManager.getInstance3().setCallback(new StartupManager.TaskCallback() {
            @Override
            public void onDone() {
                if (doneCallback != null) {
                    doneCallback.onDone();
                }
            }
        });
    }

}
