/*
 * Relays startup and lifecycle callbacks to the AnalyticsSdk singleton, one call per hook, with no
 * state or logic of its own. Each application hook (attach base context, init, create) and
 * activity hook (create, resume, pause, destroy) maps to the matching AnalyticsSdk method. onInit
 * ignores its context argument. The @ServiceImpl annotation marks the class as an implementation
 * of StartupInitializer.
 */
package app.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.banner.module.service.StartupInitializer;

@ServiceImpl
public class LifecycleHandler implements StartupInitializer {

    @Override
    public void prepare() {
        // The returned instance is discarded, so only the effect of obtaining it matters here.
        AnalyticsSdk.getInstance();
    }

    @Override
    public void onAttachBaseContext(Application application, Context applicationContext) {
        AnalyticsSdk.getInstance().applicationAttachBaseContext(application, applicationContext);
    }

    @Override
    public void onInit(Context applicationContext) {
        AnalyticsSdk.getInstance().init();
    }

    @Override
    public void onApplicationCreate(Application application) {
        AnalyticsSdk.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AnalyticsSdk.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AnalyticsSdk.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AnalyticsSdk.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AnalyticsSdk.getInstance().activityOnPause(activity);
    }

}
