// Stand-in for the game-center SDK's facade MiCommplatform (vendor code absent): hands each call on to the SDK's
// own tasks in this tree (InitTask, LoginTask, MiUniPayRunnable, ReportOrderTask) and its service bridge.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

public class MiCommplatform {
    public static final String TAG = "MiCommplatform";
    public static final int BUSY = -18006;
    public static final int EXIT = 10001;
    public static final Object serviceLock = new Object();
    public static Handler MainHandler = new Handler(Looper.getMainLooper());
    public static Context sApplication;
    public static MiAppInfo appInfo;
    public static SdkInitResult.CrashNotice crashNotice;
    public static WeakReference<Activity> foregroundActivity;
    public static boolean IS_LOGGED_IN;
    public static Activity sLoginActivity;
    public static OnLoginProcessListener sOnLoginProcessListener;

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private boolean touch;
    private MilinkAccountProps milinkAccountProps;
    private WatcherHost watcherHost;

    /** Tells the SDK's ActivityWatcher about the game's activities (the agreeing one counted); the app exits when the
     * last one is destroyed. */
    private static class WatcherHost implements Application.ActivityLifecycleCallbacks {
        final ActivityWatcher watcher;
        final Context app = sApplication;
        private int created = 1;

        WatcherHost(ActivityWatcher watcher) {
            this.watcher = watcher;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            created++;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            MiAntiSDK.setCurrentActivity(activity);
            watcher.onActivityResumed(activity);
            watcher.onResumed(activity.getLocalClassName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            watcher.onActivityPaused(activity);
            watcher.onPaused(activity.getLocalClassName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (--created <= 0) {
                watcher.onAppExit();
                AppExecutors.getInstance().backgroundExecutor().execute(new DisconnectTask(INSTANCE));
            }
        }
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    /** The player agreed to the privacy terms: the SDK starts (device info, service connection, init request). */
    public void onUserAgreed(Activity activity) {
        sApplication = activity.getApplicationContext();
        if (appInfo == null) {
            appInfo = new MiAppInfo(activity.getPackageName());
        }
        MiAntiSDK.setCurrentActivity(activity);
        if (watcherHost == null || watcherHost.app != sApplication) {
            watcherHost = new WatcherHost(new AppLifecycleListener(this));
            ((Application) sApplication).registerActivityLifecycleCallbacks(watcherHost);
            SDKMessageManager.getInstance().setListener(new FloatMsgListener(this, sApplication));
            NoticeManager.getInstance().setDialogListener(new NoticeTrackListener(this));
            MiAntiSDK.setVerifyChecker(new VerifyIdCheck(this));
        }
        watcherHost.watcher.onActivityResumed(activity);
        AppExecutors.getInstance().backgroundExecutor().execute(() -> AppInfo.init(sApplication));
        SdkConnectionListener.getInstance().setContext(sApplication);
        SDKConnection.getInstance().connect(sApplication, appInfo, SdkConnectionListener.getInstance());
        AppExecutors.getInstance().backgroundExecutor().execute(new InitTask(this, appInfo, sApplication));
        AppExecutors.getInstance().backgroundExecutor().execute(new FaultNoticeTask(this, appInfo));
    }

    private synchronized boolean takeTouch() {
        if (touch) {
            return false;
        }
        touch = true;
        return true;
    }

    public synchronized void setTouch(boolean touch) {
        this.touch = touch;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        miLogin(activity, listener, null);
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, String extra) {
        if (!takeTouch()) {
            listener.finishLoginProcess(BUSY, null);
            return;
        }
        sLoginActivity = activity;
        sOnLoginProcessListener = listener;
        OnLoginProcessListener verified = (code, account) -> {
            if (code == 0 && account != null && MiAntiConstants.antiEnabled) {
                activity.startActivity(new Intent(activity, MiVerifyActivity.class).putExtra(MiVerifyActivity.EXTRA_ACCOUNT, account));
            }
            listener.finishLoginProcess(code, account);
        };
        AppExecutors.getInstance().backgroundExecutor().execute(() -> {
            if (SDKConnection.getServiceState() == 0) {
                new LoginTask(activity, verified, LoginType.NORMAL, extra).run();
            } else {
                new LoginResultRunnable(false, activity, verified).run();
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        if (!takeTouch()) {
            listener.finishPayProcess(BUSY);
            return;
        }
        AppExecutors.getInstance().backgroundExecutor().execute(() -> {
            if (SDKConnection.getServiceState() == 0) {
                new MiUniPayRunnable(activity, buyInfo, listener).run();
                return;
            }
            String callId = CallModel.put(buyInfo, new PaymentCallback(activity.getPackageName(), activity, listener));
            activity.startActivity(new Intent(activity, PayListActivity.class).putExtra(PayListActivity.EXTRA_CALL_ID, callId));
        });
    }

    public void miReportOrder(MiReportOrder order) {
        AppExecutors.getInstance().backgroundExecutor().execute(new ReportOrderTask(this, order));
    }

    /** The game-center exit dialog: confirming answers EXIT; a call while another operation runs answers BUSY. */
    public void miAppExit(final Activity activity, final OnExitListner listener) {
        if (!takeTouch()) {
            listener.onExit(BUSY);
            return;
        }
        setTouch(false);
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (d, w) -> listener.onExit(EXIT))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public MiAccountInfo getMiAccountInfo() {
        return appInfo == null ? null : appInfo.getAccount();
    }

    public MilinkAccountProps getMilinkAccountProps() {
        return milinkAccountProps;
    }

    public String getVersion() {
        return String.valueOf(AppInfo.versionCode);
    }

    public String getFuidFromService() {
        MiAccountInfo account = getMiAccountInfo();
        return account == null ? null : account.getUid();
    }

    /** The game-center app answered that it is too old for this SDK. */
    public void sendToastMsg() {
        Activity activity = foregroundActivity == null ? null : foregroundActivity.get();
        if (activity != null) {
            MainHandler.post(new ShowToastRunnable(activity));
        }
    }

    /** The stand-in service never switches the signed-in account during a purchase. */
    public boolean checkUserChanged(Activity activity, int errorCode) {
        return false;
    }

    public void sendLogToSDKSerivce(String msg) {
        Logger.d(TAG, msg);
    }

    public static boolean isSdkServiceExist(Activity activity) {
        return AppInfo.getPackageInfo(activity, AppInfo.sdkPackageName, 0) != null;
    }

    /** Init found quick apps available: the timeout dialog's quick-app link can be offered. */
    static void access$400(MiCommplatform platform) {
        Logger.d(TAG, "quick apps available");
    }

    public static void startNoticeActivity(Activity activity, Class<?> cls, SdkInitResult.CrashNotice notice) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(SdkInitResult.CrashNotice.class.getName(), notice);
        activity.startActivity(intent);
    }
}
