package app.sdk.core.base.lifecycle.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public interface ActivityHookHub {
    void onNewIntent(Intent intent);

    void onActivityCreated(Activity activity);

    void init(Context context);

    void onActivityPaused(Activity activity);

    void onSdkReady();

    void onActivityResumed(Activity activity);

    void attachBaseContext(Application application, Context context);

    void onApplicationCreate(Application application);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
