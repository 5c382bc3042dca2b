// Stand-in for the game-center data SDK (vendor code absent): keeps the header and logs each event through LogUtils.
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;

import java.util.UUID;

import app.util.LogUtils;

public class DataSDK {
    private static final String TAG = "DataSDK";
    private static boolean logEnabled;
    private static Object headerProvider;
    private static HBean header;
    private static String traceId;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void initHeader(Object provider) {
        headerProvider = provider;
    }

    public static void initDataSDK(Application context, HBean bean) {
        header = bean;
    }

    public static void updataTraceId() {
        traceId = UUID.randomUUID().toString();
    }

    public static HBean getHeader() {
        return header;
    }

    public static void report(String kind, Object... fields) {
        StringBuilder sb = new StringBuilder(kind).append(" trace=").append(traceId);
        for (Object f : fields) {
            sb.append(' ').append(f);
        }
        LogUtils.logDebug(TAG, sb.toString());
    }
}
