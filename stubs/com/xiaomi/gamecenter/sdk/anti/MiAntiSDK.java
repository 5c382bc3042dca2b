// Stand-in for the anti-addiction SDK's facade (vendor code absent): holds the game's current activity and, for a
// player not verified as an adult, keeps the play-time limit in force: unless the service re-check passes, the
// player is stopped by a dialog that only leaves the game.
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

import java.lang.ref.WeakReference;

public class MiAntiSDK {
    public static final String LIMIT_MESSAGE = "This account is not verified as an adult: play time is limited.";
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static volatile UserInfo userInfo;
    private static AppAntiStateChangeListener.VerifyChecker verifyChecker;

    public static void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    public static Activity getActivity() {
        return current.get();
    }

    public static void setVerifyChecker(AppAntiStateChangeListener.VerifyChecker checker) {
        verifyChecker = checker;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static boolean isVerified() {
        return userInfo != null && userInfo.isVerified();
    }

    public static void start(String packageName) {
        if (!MiAntiConstants.antiEnabled || isVerified()) {
            return;
        }
        if (verifyChecker != null && verifyChecker.check()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setMessage(LIMIT_MESSAGE)
                    .setCancelable(false)
                    .setPositiveButton("Exit", (d, w) -> activity.finishAffinity())
                    .show();
        });
    }
}
