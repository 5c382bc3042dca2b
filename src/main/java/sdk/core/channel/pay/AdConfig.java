package sdk.core.channel.pay;

import app.notice.PaySdkManager;

/** The pay host as a channel plugin sees it: config values and the exit dialog. */
public class AdConfig {
    private static final AdConfig instance = new AdConfig();

    public static AdConfig getInstance() {
        return instance;
    }

    public String getConfigValue(String key) {
        return PaySdkManager.getSharedInstance().getConfigValue(key);
    }

    // Runs when the player confirms the exit dialog
    public void setExitAction(Runnable action) {
        PaySdkManager.getSharedInstance().setFallbackLeftCallback(action);
    }

    public void exit() {
        PaySdkManager.getSharedInstance().showExitDialog();
    }
}
