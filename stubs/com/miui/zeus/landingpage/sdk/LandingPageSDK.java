// Stand-in for the ad SDK's landing-page component entry (com.miui.zeus.landingpage.sdk.LandingPageSDK): keeps its init state and debug flag.
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public class LandingPageSDK {
    public static Application application;
    public static boolean debugOn;

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
