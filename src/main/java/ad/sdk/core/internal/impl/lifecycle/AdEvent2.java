package ad.sdk.core.internal.impl.lifecycle;

import android.app.Activity;

import app.event.config.SdkCore;

// The activity-lifecycle monitor under the popups' name: the tree's SdkCore tracks the current activity.
public class AdEvent2 {
    private static final AdEvent2 INSTANCE = new AdEvent2();

    public static AdEvent2 getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return SdkCore.getInstance().getCurrentActivity();
    }
}
