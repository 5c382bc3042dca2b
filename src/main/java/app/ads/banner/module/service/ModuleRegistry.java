package app.ads.banner.module.service;

import android.app.Application;
import android.content.Context;

import app.ads.banner.module.callback.DoneCallback;

public interface ModuleRegistry {
    void onApplicationCreate(Application application);

    void onInit(Context applicationContext);

    void onStart(DoneCallback doneCallback);
}
