// Stand-in for the ad SDK's entry class (com.miui.zeus.mimo.sdk.MimoSdk): keeps its debug flag; init hands on to the
// tree's SDK context, ad.support.AppContext.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import ad.support.AppContext;

public class MimoSdk {
    public static boolean debugOn;

    public static void init(Context context) {
        AppContext.init(context);
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
