package ads.reward.slot;

import android.app.Activity;

import app.util.LogUtils;

/**
 * An ad source the slot core hands positions to: loads, opens and closes their ads.
 */
public abstract class BaseAdAdapter {
    public Activity activity;

    public abstract String getName();

    public boolean init(Activity act) {
        activity = act;
        return true;
    }

    public abstract void clearTimeOutAd(AdInfo adInfo);

    public abstract void checkAD(AdInfo adInfo);

    public void onDestroy() {
        LogUtils.logDebug(getName(), "onDestroy");
    }

    public void onPause() {
        LogUtils.logDebug(getName(), "onPause");
    }

    public abstract void loadAD(AdInfo adInfo);

    public abstract void openAD(AdInfo adInfo, ActivityBridge callback);

    public abstract void closeAD(AdInfo adInfo);

    public abstract void loadAdSource(ParamStore param);

    public abstract void openSplash(String event, String userId, String price, String nonce);
}
