// Stand-in for the game-center SDK's account helper (vendor code absent).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

public class SDKAccountUtil {
    public static String accountKey;

    public static void onLoginSuccess() {
        accountKey = MiCommplatform.getInstance().getMiAccountInfo().getUid();
    }

    public static void retryLogin(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extra) {
        AppExecutors.getInstance().backgroundExecutor().execute(new LoginTask(activity, listener, loginType, extra));
    }

    public static void refreshAccount(Activity activity) {
        Logger.d(MiCommplatform.TAG, "refresh account " + accountKey);
    }
}
