// Stand-in for the ad SDK's entry class (com.miui.zeus.mimo.sdk.MimoSdk): keeps its debug flag.
package com.miui.zeus.mimo.sdk;

public class MimoSdk {
    public static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
