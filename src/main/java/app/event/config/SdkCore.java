package app.event.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.util.LogUtils;
import com.pne.c.SocialAgent;
import com.torletor.login.SocialAgentManager;

import java.lang.ref.WeakReference;

/**
 * The SDK's application and the activities it runs in.
 */
public class SdkCore implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "SdkCore";
    public static final SdkCore instance = new SdkCore();
    public Application application;
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);
    public WeakReference<Activity> lastActivity = new WeakReference<>(null);
    public String adChannel;
    public String adId;
    public int adType;
    public volatile boolean ready;

    public static SdkCore getInstance() {
        return instance;
    }

    public void init(Application app) {
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
            LogUtils.logInfo(TAG, "init " + app.getClass().getName());
        }
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return getApplication();
    }

    public Context getAppContext() {
        return getApplication();
    }

    public Context getDisplayContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : getApplication();
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public Activity getLastActivity() {
        return lastActivity.get();
    }

    public boolean isSdkReady() {
        return ready;
    }

    public void recordAdInfo(String channel, String id, int type) {
        adChannel = channel;
        adId = id;
        adType = type;
        LogUtils.logInfo(TAG, "recordAdInfo " + channel + " " + id + " " + type);
    }

    // Signs the player out of the current sign-in agent.
    public void logout() {
        SocialAgent agent = SocialAgentManager.getInstance().getDefaultAgent();
        if (agent != null) {
            agent.logout();
        }
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lastActivity = new WeakReference<>(activity);
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        lastActivity = new WeakReference<>(activity);
    }

    public void onActivityPaused(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
        if (lastActivity.get() == activity) {
            lastActivity = new WeakReference<>(null);
        }
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
