/*
 * Adapts the SDK's analytics callback interface to AnalyticsHub. Every method fetches the hub
 * singleton and forwards its arguments unchanged to the matching hub method, so application,
 * activity and event calls all reach one shared hub.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.k.qd.AnalyticsHub;
import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.base.service.analytics.callback.AnalyticsCallbacks;

import java.util.HashMap;

@ServiceImpl
public class AnalyticsServiceImpl implements AnalyticsCallbacks {

    /**
     * Fetches the hub and drops the reference, so any setup done inside getInstance happens now
     * rather than at the first forwarded call.
     */
    @Override
    public void ensureInstance() {
        AnalyticsHub.getInstance();
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
        AnalyticsHub.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreated(Application application) {
        AnalyticsHub.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AnalyticsHub.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsHub.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsHub.getInstance().activityOnPause(activity);
    }

    @Override
    public void initialize(Context context) {
        AnalyticsHub.getInstance().init(context);
    }

    /**
     * Passes the payLoad map as is to the hub's three-argument event method.
     */
    @Override
    public void onEvent(Context context, String eventName, HashMap<String, String> payLoad) {
        AnalyticsHub.getInstance().event(context, eventName, payLoad);
    }
}
