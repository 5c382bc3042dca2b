package app.sdk.base.service.analytics.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

public interface AnalyticsCallbacks {
    void ensureInstance();

    void onAttachBaseContext(Application application, Context context);

    void onApplicationCreated(Application application);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void initialize(Context context);

    void onEvent(Context context, String eventName, HashMap<String, String> payLoad);
}
