package app.ads.banner.module.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface StartupInitializer {
    void prepare();

    void onAttachBaseContext(Application application, Context applicationContext);

    void onInit(Context applicationContext);

    void onApplicationCreate(Application application);

    void onActivityCreate(Activity activity);

    void onActivityDestroy(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}
