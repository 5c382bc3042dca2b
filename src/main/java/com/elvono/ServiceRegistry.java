package com.elvono;

import android.util.SparseArray;

import app.lifecycle.api.spi.registry.ServiceTable;
import app.ads.banner.ignored.lifecycle.listener.ActivityLifecycleListener;
import app.lifecycle.service.LifecycleServiceImpl;

import app.ads.banner.module.service.ModuleRegistry;
import app.lifecycle.AppLifecycleServiceImpl;
import app.idcard.ServiceBridge;
import app.sdk.ads.banner.service.api.NotificationService;
import app.sdk.core.common.service.api.NoticeService;
import app.sdk.core.base.service.lifecycle.LifecycleDelegate;
import app.sdk.report.service.NotificationServiceImpl;
import app.startup.StartupModule;

import java.util.HashMap;

/**
 *  文件用途：运行时服务注册表
 */
public final class ServiceRegistry implements ServiceTable {
    public static final HashMap<Class, SparseArray<Object>> servicesByType = new HashMap<>();

    static {
        // 注册: ActivityLifecycleListener -> LifecycleServiceImpl
        SparseArray<Object> sa0 = new SparseArray<>();
        sa0.put(0, new LifecycleServiceImpl());
        servicesByType.put(ActivityLifecycleListener.class, sa0);
        register(LifecycleDelegate.class, new AppLifecycleServiceImpl());
        register(ModuleRegistry.class, new StartupModule());
        register(NotificationService.class, new NotificationServiceImpl());
        register(NoticeService.class, new ServiceBridge());

    }

    public static void register(Class type, Object service) {
        SparseArray<Object> sa = new SparseArray<>();
        sa.put(0, service);
        servicesByType.put(type, sa);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return servicesByType;
    }
}
