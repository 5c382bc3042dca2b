/*
 * Initializes the service manager with the application; the registry runs it on the shared
 * background executor.
 */
package app.init;

import android.app.Application;

import app.service.ServiceManager;

public class ServiceInitializer implements Initializer {
    @Override
    public boolean isMainThread() {
        return false;
    }

    @Override
    public void init(Application application) {
        ServiceManager.init(application);
    }
}
