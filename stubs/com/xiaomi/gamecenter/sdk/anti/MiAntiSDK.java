// Stand-in for the anti-addiction SDK's facade (vendor code absent): holds the game's current activity.
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MiAntiSDK {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    public static Activity getActivity() {
        return current.get();
    }
}
