package ads.reward.slot;

import app.util.LogUtils;

public class AdController {
    private static final String TAG = "AdController";
    private static final AdController instance = new AdController();

    public static AdController getInstance5() {
        return instance;
    }

    // Called when the game window gains focus and ads are not hidden.
    public void refreshState() {
        LogUtils.logInfo(TAG, "refreshState");
    }
}
