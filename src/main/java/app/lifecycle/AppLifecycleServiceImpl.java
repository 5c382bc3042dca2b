/*
 * Forwards each LifecycleDelegate hook to the matching method of the shared AppLifecycleManager,
 * adding no logic of its own.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.core.base.service.lifecycle.LifecycleDelegate;

@ServiceImpl
public class AppLifecycleServiceImpl implements LifecycleDelegate {
    @Override
    public void onActivityCreate(Activity activity) {
        AppLifecycleManager.getInstance().activityOnCreate(activity);
    }

    /**
     * The context is ignored. init reads only the names loaded during attachBaseContext, so that
     * hook must run first.
     */
    @Override
    public void init3(Context context) {
        AppLifecycleManager.getInstance().init();
    }

    @Override
    public void onActivityPause(Activity activity) {
        AppLifecycleManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void ensureInstance() {
        AppLifecycleManager.getInstance();
    }

    @Override
    public void onActivityResume(Activity activity) {
        AppLifecycleManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context baseContext) {
        // Only the application is forwarded; baseContext is dropped.
        AppLifecycleManager.getInstance().applicationAttachBaseContext(application);
    }

    @Override
    public void onApplicationCreate(Application application) {
        AppLifecycleManager.getInstance().applicationOnCreate(application);
    }
}
