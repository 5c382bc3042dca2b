package app.notice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.core.base.lifecycle.service.ActivityHookHub;

/**
 * @描述: 生命回调实现类
 */
@ServiceImpl
public class LifecycleServiceImpl implements ActivityHookHub {
    @Override
    public void onNewIntent(Intent intent) {
        LifecycleHub.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        LifecycleHub.getInstance().activityOnCreate(activity);
    }

    @Override
    public void init(Context context) {
        LifecycleHub.getInstance().init(context);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleHub.getInstance().activityOnPause(activity);
    }

    @Override
    public void onSdkReady() {
        LifecycleHub.getInstance();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LifecycleHub.getInstance().activityOnResume(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        LifecycleHub.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        LifecycleHub.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LifecycleHub.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
