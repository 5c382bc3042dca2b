package ads.reward.slot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import app.util.LogUtils;

/**
 * The ad side of the app's lifecycle: starts the positions, reopens the auto positions when the game
 * window regains focus (unless the ad that just closed gave the focus back), and records ad-source
 * status and errors.
 */
public class AdController {
    private static final String TAG = "AdController";
    private static final AdController instance = new AdController();
    private final HashSet<String> blocked = new HashSet<>();

    public static AdController getInstance5() {
        return instance;
    }

    public static AdController getInstance() {
        return instance;
    }

    public void init() {
        AdManager.getInstance().start();
    }

    // Called when the game window gains focus and ads are not hidden.
    public void refreshState() {
        LogUtils.logInfo(TAG, "refreshState");
        AdManager manager = AdManager.getInstance();
        for (String name : new ArrayList<>(manager.autoPositions)) {
            ParamStore p = manager.getPosition(name);
            boolean justClosed = blocked.remove(name) | (p != null && blocked.remove(p.unitId));
            if (!justClosed && !manager.isOpen(name)) {
                manager.show(name);
            }
        }
    }

    public void recordBlockedAd(String slot) {
        blocked.add(slot);
    }

    public void updateStatus(int adSourceType, int status) {
        LogUtils.logInfo(TAG, "ad source " + adSourceType + " status " + status);
    }

    public void reportError(int errCode, String log, AdInfo adInfo) {
        LogUtils.logInfo(TAG, "ad error " + errCode + " " + log);
    }

    public void applicationAttachBaseContext(Application app, Context baseContext) {
        LogUtils.logDebug(TAG, "attachBaseContext");
    }

    public void applicationOnCreate(Application app) {
        LogUtils.logDebug(TAG, "applicationOnCreate");
    }

    public void activityOnCreate(Activity act) {
        LogUtils.logDebug(TAG, "activityOnCreate");
    }

    public void activityOnStart(Activity act) {
        LogUtils.logDebug(TAG, "activityOnStart");
    }

    public void activityOnResume(Activity act) {
        LogUtils.logDebug(TAG, "activityOnResume");
    }

    public void activityOnPause(Activity act) {
        LogUtils.logDebug(TAG, "activityOnPause");
    }
}
