package com.xiaomi.onetrack.net;

import android.content.Context;
import android.os.Build;

import com.xiaomi.onetrack.context.ContextProvider;

import org.json.JSONException;
import org.json.JSONObject;

/** The client facts sent in a header with each upload. */
public class RequestInfo {

    public static JSONObject build(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("package", context.getPackageName());
            info.put("app_version", ContextProvider.getAppVersion());
            info.put("os_version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            // a put with a String key and a non-null value does not fail
        }
        return info;
    }
}
