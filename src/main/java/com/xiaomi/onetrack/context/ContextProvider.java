package com.xiaomi.onetrack.context;

import android.content.Context;

import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;

/** Holds the application context and the app's tracking ids, set when the tracker is created. */
public class ContextProvider {
    private static Context context;
    private static String appId;
    private static String channel;

    public static void init(Context ctx, String id, String ch) {
        context = ctx.getApplicationContext();
        appId = id;
        channel = ch;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getClientId() {
        return DeviceUtil.getDeviceId();
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger2.debug(ContextProvider.class.getSimpleName(), e.toString());
            return "";
        }
    }
}
