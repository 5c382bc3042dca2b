package app.sdk.core.base.service.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface LifecycleDelegate {
    void onActivityCreate(Activity activity);

    void init3(Context context);

    void onActivityPause(Activity activity);

    void ensureInstance();

    void onActivityResume(Activity activity);

    void attachBaseContext(Application application, Context baseContext);

    void onApplicationCreate(Application application);
}
