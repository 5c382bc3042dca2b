// Stand-in for the ad SDK's entry class (com.miui.zeus.mimo.sdk.MimoSdk): init and the debug switch hand on to the tree's
// SDK context, ad.support.AppContext.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import ad.support.AppContext;

public class MimoSdk {
    public static void init(Context context) {
        AppContext.init(context);
    }

    public static void setDebugOn(boolean on) {
        AppContext.setDebugMode(on);
    }
}
