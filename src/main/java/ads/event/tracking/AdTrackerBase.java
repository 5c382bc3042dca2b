/*
 * Holds the shared state for event trackers and builds the AdAction objects they send.
 * buildAdAction creates an action named after the event, adds the common app and device
 * parameters, adds optional touch coordinates and a pass-back value, and records the event name.
 * track2 then submits the action to the Analytics tracker selected by trackerId.
 */
package ads.event.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import ads.reflect.ThreadState;
import app.network.util.NetworkUtils;
import support.text.codec.common.util.StringDecoder;
import support.text.codec.common.util.StringDecoder2;

public class AdTrackerBase {
    /**
     * Application context, so a tracker does not hold on to an activity.
     */
    public Context context;
    public Analytics analytics;
    public String trackerId;
    /**
     * Not set by the constructor. When it is null or empty, actions are created from the event
     * name alone.
     */
    public String actionName;

    public AdTrackerBase(Context context, String trackerId) {
        this.context = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackerId = trackerId;
    }

    public void track2(AdAction action) {
        // Every action goes to the tracker for trackerId under one fixed event key.
        this.analytics.getTracker(this.trackerId).track(StringDecoder2.decode(new byte[]{}, 85), action);
    }

    public AdAction buildAdAction(String name, AdEvent event, TouchParams params, String passBack) {
        AdAction action;
        if (TextUtils.isEmpty(name)) {
            action = Actions.newAdAction(event.name());
        } else {
            action = Actions.newAdAction(name, event.name());
        }

        this.addCommonParams(action);
        // Only coordinates and size are copied here. The pressure and scale fields are not sent as
        // parameters.
        if (params != null) {
            action.addParam(StringDecoder2.decode(new byte[]{}, 195), params.downX);
            action.addParam(StringDecoder.decode(new byte[]{}, 245), params.downY);
            action.addParam(StringDecoder.decode(new byte[]{}, 21), params.upX);
            action.addParam(StringDecoder2.decode(new byte[]{}, 227), params.upY);
            action.addParam(StringDecoder2.decode(new byte[]{}, 146), params.width);
            action.addParam(StringDecoder2.decode(new byte[]{}, 166), params.height);
        }

        action.addParam(StringDecoder2.decode(new byte[]{}, 43), event.name());
        if (!TextUtils.isEmpty(passBack)) {
            action.addParam(StringDecoder.decode(new byte[]{}, 160), passBack);
        }

        return action;
    }

    /** Adds the app and device parameters shared by every action. */
    public void addCommonParams(Action action) {
        String packageName = this.context.getPackageName();
        // The timestamp records when the action is built. Callers do this inside a background
        // task, so it can be later than the moment the event happened.
        action.addParam(StringDecoder2.decode(new byte[]{}, 226), NetworkUtils.getNetStateName(this.context)).addParam(StringDecoder2.decode(new byte[]{}, 31), packageName).addParam(StringDecoder.decode(new byte[]{}, 61), ThreadState.getDensityDpi(this.context)).addParam(StringDecoder2.decode(new byte[]{}, 98), ThreadState.getDeviceId(this.context)).addParam(StringDecoder.decode(new byte[]{}, 65), System.currentTimeMillis());
    }
}
