package app.service;

import android.app.Application;
import android.util.SparseArray;

import app.ads.banner.ignored.lifecycle.listener.ActivityLifecycleListener;
import app.ads.banner.module.callback.DoneCallback;
import app.ads.banner.module.service.ModuleRegistry;
import app.ads.banner.module.service.StartupInitializer;
import app.lifecycle.api.spi.registry.ServiceTable;
import app.sdk.base.service.analytics.callback.AnalyticsCallbacks;
import app.sdk.core.base.lifecycle.service.ActivityHookHub;
import app.event.config.SdkCore;
import app.sdk.core.base.service.lifecycle.LifecycleDelegate;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The @ServiceImpl services of the registry's table: lookup, and their SDK init hooks.
 */
public class ServiceManager {
    public static final String TAG = "ServiceManager";
    public static ServiceTable table;

    // The @ServiceImpl table is looked up by name, as the annotation's generated tables are.
    public static synchronized ServiceTable table() {
        if (table == null) {
            try {
                table = (ServiceTable) Class.forName("com.elvono.ServiceRegistry").newInstance();
            } catch (Exception e) {
                LogUtils.logInfo(TAG, "no service table: " + e);
                table = new ServiceTable() {
                    @Override
                    public java.util.HashMap<Class, SparseArray<Object>> getServices() {
                        return new java.util.HashMap<>();
                    }
                };
            }
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> get(Class<T> type) {
        List<T> list = new ArrayList<>();
        SparseArray<Object> services = table().getServices().get(type);
        for (int i = 0; services != null && i < services.size(); i++) {
            list.add((T) services.valueAt(i));
        }
        return list;
    }

    public static void init(final Application application) {
        LogUtils.logInfo(TAG, "init services");
        SdkCore.getInstance().init(application);
        for (ActivityLifecycleListener s : get(ActivityLifecycleListener.class)) s.init5(application);
        for (ActivityHookHub s : get(ActivityHookHub.class)) s.init(application);
        for (LifecycleDelegate s : get(LifecycleDelegate.class)) s.init3(application);
        for (StartupInitializer s : get(StartupInitializer.class)) s.onInit(application);
        for (AnalyticsCallbacks s : get(AnalyticsCallbacks.class)) s.initialize(application);
        for (ModuleRegistry s : get(ModuleRegistry.class)) {
            s.onInit(application);
            s.onStart(new DoneCallback() {
                @Override
                public void onDone() {
                    LogUtils.logInfo(TAG, "startup done");
                    for (ActivityHookHub h : get(ActivityHookHub.class)) h.onSdkReady();
                }
            });
        }
        SdkCore.getInstance().ready = true;
    }
}
