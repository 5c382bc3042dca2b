package app.ads.banner.ignored.lifecycle.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface ActivityLifecycleListener {
    void warmUp();

    void init5(Context context);

    void attachApplicationBaseContext(Application app, Context baseContext);

    void onApplicationCreate(Application app);

    void onActivityCreate(Activity act);

    void onActivityStart(Activity act);

    void onActivityResume(Activity act);

    void onActivityPause(Activity act);
}
