// Stand-in for the ad SDK's shared Gson holder (com.miui.zeus.mimo.sdk.utils.GsonHolder): one Gson instance.
package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

public class GsonHolder {
    public static final Gson gson = new Gson();

    public static Gson b() {
        return gson;
    }
}
