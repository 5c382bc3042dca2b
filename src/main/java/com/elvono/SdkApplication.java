package com.elvono;

import android.app.Application;
import android.content.Context;

import app.event.config.ActivityEventBridge;

/**
 * The app's Application: runs the services' application hooks.
 */
public class SdkApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ActivityEventBridge.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityEventBridge.onApplicationCreate(this);
    }
}
