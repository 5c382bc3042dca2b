package sdk.core.util.app.config;

import android.content.Context;
import android.content.Intent;

import app.event.config.SdkCore;

/** The activity the app is launched into (the one a channel asks the player to sign in from). */
public class LaunchConfig {
    private static final LaunchConfig instance = new LaunchConfig();

    public static LaunchConfig getInstance() {
        return instance;
    }

    public String getExpectedActivity() {
        Context context = SdkCore.getInstance().getDisplayContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName();
    }
}
