package com.elvono;

import android.util.SparseArray;

import app.lifecycle.api.spi.registry.ServiceTable;
import app.lifecycle.api.spi.registry.listener.ActivityLifecycleListener;
import app.lifecycle.service.LifecycleServiceImpl;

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

    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return servicesByType;
    }
}
