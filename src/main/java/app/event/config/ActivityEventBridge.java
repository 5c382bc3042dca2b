package app.event.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.ads.banner.ignored.lifecycle.listener.ActivityLifecycleListener;
import app.ads.banner.module.service.ModuleRegistry;
import app.ads.banner.module.service.StartupInitializer;
import app.sdk.base.service.analytics.callback.AnalyticsCallbacks;
import app.sdk.core.base.lifecycle.service.ActivityHookHub;
import app.sdk.core.base.service.lifecycle.LifecycleDelegate;
import app.service.ServiceManager;
import app.util.LogUtils;

/**
 * Hands the application's and the game activity's lifecycle on to the registered services.
 */
public class ActivityEventBridge {
    public static final String TAG = "ActivityEventBridge";

    public static void attachBaseContext(Application app, Context base) {
        LogUtils.logInfo(TAG, "attachBaseContext");
        SdkCore.getInstance().init(app);
        for (ActivityLifecycleListener s : ServiceManager.get(ActivityLifecycleListener.class)) { s.warmUp(); s.attachApplicationBaseContext(app, base); }
        for (ActivityHookHub s : ServiceManager.get(ActivityHookHub.class)) s.attachBaseContext(app, base);
        for (LifecycleDelegate s : ServiceManager.get(LifecycleDelegate.class)) { s.ensureInstance(); s.attachBaseContext(app, base); }
        for (StartupInitializer s : ServiceManager.get(StartupInitializer.class)) { s.prepare(); s.onAttachBaseContext(app, base); }
        for (AnalyticsCallbacks s : ServiceManager.get(AnalyticsCallbacks.class)) { s.ensureInstance(); s.onAttachBaseContext(app, base); }
    }

    public static void onApplicationCreate(Application app) {
        LogUtils.logInfo(TAG, "onApplicationCreate");
        for (ActivityLifecycleListener s : ServiceManager.get(ActivityLifecycleListener.class)) s.onApplicationCreate(app);
        for (ActivityHookHub s : ServiceManager.get(ActivityHookHub.class)) s.onApplicationCreate(app);
        for (LifecycleDelegate s : ServiceManager.get(LifecycleDelegate.class)) s.onApplicationCreate(app);
        for (StartupInitializer s : ServiceManager.get(StartupInitializer.class)) s.onApplicationCreate(app);
        for (AnalyticsCallbacks s : ServiceManager.get(AnalyticsCallbacks.class)) s.onApplicationCreated(app);
        for (ModuleRegistry s : ServiceManager.get(ModuleRegistry.class)) s.onApplicationCreate(app);
    }

    public static void onCreate(Activity activity) {
        LogUtils.logInfo(TAG, "onCreate " + activity.getLocalClassName());
        for (ActivityLifecycleListener s : ServiceManager.get(ActivityLifecycleListener.class)) s.onActivityCreate(activity);
        for (ActivityHookHub s : ServiceManager.get(ActivityHookHub.class)) s.onActivityCreated(activity);
        for (LifecycleDelegate s : ServiceManager.get(LifecycleDelegate.class)) s.onActivityCreate(activity);
        for (StartupInitializer s : ServiceManager.get(StartupInitializer.class)) s.onActivityCreate(activity);
        for (AnalyticsCallbacks s : ServiceManager.get(AnalyticsCallbacks.class)) s.onActivityCreated(activity);
    }

    public static void onResume(Activity activity) {
        LogUtils.logInfo(TAG, "onResume " + activity.getLocalClassName());
        for (ActivityLifecycleListener s : ServiceManager.get(ActivityLifecycleListener.class)) s.onActivityResume(activity);
        for (ActivityHookHub s : ServiceManager.get(ActivityHookHub.class)) s.onActivityResumed(activity);
        for (LifecycleDelegate s : ServiceManager.get(LifecycleDelegate.class)) s.onActivityResume(activity);
        for (StartupInitializer s : ServiceManager.get(StartupInitializer.class)) s.onActivityResume(activity);
        for (AnalyticsCallbacks s : ServiceManager.get(AnalyticsCallbacks.class)) s.onActivityResumed(activity);
    }

    public static void onPause(Activity activity) {
        LogUtils.logInfo(TAG, "onPause " + activity.getLocalClassName());
        for (ActivityLifecycleListener s : ServiceManager.get(ActivityLifecycleListener.class)) s.onActivityPause(activity);
        for (ActivityHookHub s : ServiceManager.get(ActivityHookHub.class)) s.onActivityPaused(activity);
        for (LifecycleDelegate s : ServiceManager.get(LifecycleDelegate.class)) s.onActivityPause(activity);
        for (StartupInitializer s : ServiceManager.get(StartupInitializer.class)) s.onActivityPause(activity);
        for (AnalyticsCallbacks s : ServiceManager.get(AnalyticsCallbacks.class)) s.onActivityPaused(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        for (ActivityHookHub s : ServiceManager.get(ActivityHookHub.class)) s.onNewIntent(intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityHookHub s : ServiceManager.get(ActivityHookHub.class)) s.onActivityResult(activity, requestCode, resultCode, data);
    }
}
