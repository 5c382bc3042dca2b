// Stand-in for the ad SDK's landing-page component entry (com.miui.zeus.landingpage.sdk.LandingPageSDK): hands the application to
// the component's own classes in the tree (app.core2.AppContextHolder) and its debug flag to their logger (app.core2.LogHelper).
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

import app.core2.AppContextHolder;
import app.core2.LogHelper;

public class LandingPageSDK {
    public static Application application;
    public static boolean debugOn;

    public static void init(Application app) {
        application = app;
        AppContextHolder.appContext = app.getApplicationContext();
        AppContextHolder.appPackage = app.getPackageName();
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
        LogHelper.level = on ? 3 : 1;
    }
}
