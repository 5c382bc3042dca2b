package com.u.cmr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.notice.ConfigData;
import app.notice.PaySdkManager;

/**
 * Base of the channel plugins that PaySdkManager loads by class name from its pay config
 * (also named com.channel.base.ChannelSdk by MiSdkWrapper): init, pay dispatch, lifecycle.
 */
public abstract class ChannelAdapter {
    private boolean ready = false;

    public abstract boolean initSdk(Context context);

    public abstract int getChannelCode();

    public abstract int getSdkType();

    public abstract void dispatchEvent(Activity activity, ConfigData order);

    public abstract String getAppKey();

    // 0: initialised with the pay host, 1: later, on demand
    public int getInitType() {
        return 0;
    }

    public boolean startSdk(Context context) {
        return true;
    }

    public void markReady() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isEnabled() {
        return ready;
    }

    public String getChannelId() {
        return getAppKey();
    }

    // The order's result goes back to the pay host
    public void handleErrorCode(ConfigData order) {
        PaySdkManager.getSharedInstance().finishOrder(order);
    }

    public void onSessionInfo(String orderId, String productId, int price, String productName, String productDes,
                              String extra, int payType, int status, String payLevel) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityStart(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
