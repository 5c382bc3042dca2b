// Stand-in for the Umeng common SDK's UMConfigure (not served): keeps each call through MobclickAgent's list.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMConfigure {

    public static void preInit(Context context, String appKey, String channel) {
        MobclickAgent.keep("preInit(" + appKey + ", " + channel + ")");
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        MobclickAgent.keep("init(" + appKey + ", " + channel + ", " + deviceType + ", " + pushSecret + ")");
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.keep("setLogEnabled(" + enabled + ")");
    }

    public static void setProcessEvent(boolean enabled) {
        MobclickAgent.keep("setProcessEvent(" + enabled + ")");
    }

    // The id Umeng's server gives a device; none here.
    public static String getUmengZID(Context context) {
        return "";
    }
}
