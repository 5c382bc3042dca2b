package sdk.core.util.app.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.event.config.SdkCore;

/** The current activity for channel plugins; tells the game callback when an activity comes to the front. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;
    private GameCallback gameCallback;

    public interface GameCallback {
        void onStatusChange(int status);
    }

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
            SdkCore.getInstance().getApplication().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    // The newest activity, also while it is being created
    public Activity getCurrentActivity() {
        return SdkCore.getInstance().getLastActivity();
    }

    public Context getContext() {
        return SdkCore.getInstance().getDisplayContext();
    }

    public void setGameCallback(GameCallback gameCallback) {
        this.gameCallback = gameCallback;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (gameCallback != null) {
            gameCallback.onStatusChange(1);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
