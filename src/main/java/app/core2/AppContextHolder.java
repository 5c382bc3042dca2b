/*
 * Shared static state for the process: the application context, which must be assigned before
 * getContext is called, a lazily created background Handler, a main-thread Handler, a weak
 * activity reference and a readiness flag.
 */
package app.core2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import base.strings.StringDecoder;

public final class AppContextHolder {
    public static Context appContext;
    public static String appPackage;

    public static Context getContext() {
        if (appContext == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 86));
        return appContext;
    }

    public static Handler workHandler;
    public static boolean ready = false;
    /**
     * Being weak, this reference does not keep the activity alive after it is destroyed.
     */
    public static WeakReference<Activity> activityRef;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
}
