/*
 * Initializes the landing-page SDK with the application; the registry runs it on the main thread.
 */
package app.init;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

/**
 * 落地页组件的初始化
 */
public class LandingPageInitializer implements Initializer {


    @Override
    public boolean isMainThread() {
        return true;
    }

    @Override
    public void init(Application application) {
        LandingPageSDK.init(application);
    }
}
