/*
 * Forwards each host lifecycle callback declared by ActivityHookHub to the PaySdkManager shared
 * instance, passing the arguments through unchanged. It holds no state, so the order and timing of
 * calls are whatever the host delivers and PaySdkManager handles.
 */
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
        PaySdkManager.getSharedInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        PaySdkManager.getSharedInstance().activityOnCreate(activity);
    }

    @Override
    public void init(Context context) {
        PaySdkManager.getSharedInstance().init(context);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PaySdkManager.getSharedInstance().activityOnPause(activity);
    }

    @Override
    public void onSdkReady() {
        // Only fetches the shared instance and discards it; any effect is that of obtaining the
        // instance.
        PaySdkManager.getSharedInstance();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PaySdkManager.getSharedInstance().activityOnResume(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        // Both the application and its base context are forwarded unchanged.
        PaySdkManager.getSharedInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        PaySdkManager.getSharedInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PaySdkManager.getSharedInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
