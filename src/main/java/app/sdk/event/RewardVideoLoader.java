/*
 * Sets the contract for plugins that AnalyticsSdk instantiates by class name and then drives with
 * lifecycle, event and payment calls. Every method except trackEvent is abstract.
 */
package app.sdk.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class RewardVideoLoader {

    /**
     * Returning false keeps the instance out of AnalyticsSdk's listener list, so it receives no
     * later calls.
     */
    public abstract boolean init(Context context);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void trackEvent(Context context, String trackingId, HashMap<String, String> param2) {
        // empty implementation
    }

    public abstract void event(Context context, String type);

    public abstract void event(Context context, String type, String param3);

    public abstract void event(Context context, String type, HashMap<String, String> param3);

    public abstract void pay(double money, double cash, int source);

    public abstract void pay(double orderId, String currencyType, int payChannel, double price, int quantity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);
}
