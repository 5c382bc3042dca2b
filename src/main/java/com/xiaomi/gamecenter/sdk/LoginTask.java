/*
 * Runs one login attempt against the bound game-center service and reports the outcome to an
 * OnLoginProcessListener. It clears the logged-in flag and, on most ROMs, starts a service
 * component first. It returns -102 at once if the service state is non-zero. Otherwise it calls
 * miLogin with a Bundle holding the login type and optional extra, under the shared service lock,
 * and stores any returned account. It then branches on the error code: -102 for a null result or
 * -18008, tracking and fuid setup for 0, the stored account for -116, and logged-in notifications
 * when an account came back. An exception leads to waiting for the service to appear and retrying,
 * or to -102.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiCheatManager;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatHelper;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import StringDecoder.common.util.text.ByteStringDecoder.StringDecoder;
import StringDecoder.common.util.text.ByteStringDecoder.StringDecoder2;

/**
 * Its fields are the inputs of one attempt and are passed unchanged to SDKAccountUtil.retryLogin
 * when a retry is needed.
 */
public class LoginTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final OnLoginProcessListener listener;
    public final LoginType loginType;
    public final String extra;

    public LoginTask(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extra) {
        this.activity = activity;
        this.listener = listener;
        this.loginType = loginType;
        this.extra = extra;
    }

    @Override
    public void run() {
        // When the patch proxy reports the call as supported, the login is skipped and the
        // listener is never called.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            Logger.d(Logger.DEF_TAG, StringDecoder.decode(new byte[]{117, 77, 121, 116, 51, 54, 117, 76, 53, 52,
                    106, 118, 104, 117, 106, 73, 113, 116, 80, 122, 103, 79, 87, 88, 52, 89, 106, 114, 106, 103,
                    61, 61, 10}, 203));

            // Cleared first, so the flag is true only after this run reaches the branch that
            // handles a returned account.
            MiCommplatform.IS_LOGGED_IN = false;
            LoginResult loginResult;
            MiAccountInfo miAccountInfo = null;
            OSUtils.ROM rom = OSUtils.getRom();
            // The component is started only when the ROM name matches neither of two names,
            // compared case-insensitively.
            if (!StringDecoder2.decode(new byte[]{}, 133).equalsIgnoreCase(rom.name()) &&
                    !StringDecoder2.decode(new byte[]{}, 146).equalsIgnoreCase(rom.name())) {
                Intent intent = new Intent();
                ComponentName cn = new ComponentName(AppInfo.sdkPackageName, StringDecoder.decode(new byte[]{}, 187));
                try {
                    intent.setComponent(cn);
                    intent.setAction(StringDecoder2.decode(new byte[]{}, 220));
                    activity.startActivity(intent);
                    // Waits 500 ms after starting the activity before querying service state. A
                    // failure to start is only printed, and the login continues.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            MiCommplatform miCommplatform = MiCommplatform.getInstance();
            int serviceCode = SDKConnection.getServiceState();
            // A non-zero state means there is no usable connection, so the attempt ends with -102
            // before any login call is made.
            if (serviceCode != 0) {
                miCommplatform.setTouch(false);
                // 埋点
                OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                        .num(4010)
                        .build();
                DataCollectFactory.getInstance().trackNum(numBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }

            // 埋点
            OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                    .num(2011)
                    .build();
            DataCollectFactory.getInstance().trackNum(numBean);
            // The login type is always sent. The extra is added only when it is neither null nor
            // empty.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, 236), loginType.toString());
            if (!TextUtils.isEmpty(extra)) {
                bundle.putString(StringDecoder.decode(new byte[]{}, 81), extra);
            }
            bundle.putString(StringDecoder.decode(new byte[]{}, 128), StringDecoder2.decode(new byte[]{}, 251));
            // Holding serviceLock keeps the miLogin call and the storing of its account from
            // interleaving with other code that locks the same object.
            synchronized (MiCommplatform.serviceLock) {
                Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 118));
                loginResult = SDKConnection.getService().miLogin(miCommplatform.getVersion(), null, bundle);
                Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 9));
                // A -116 result stores nothing here, so miAccountInfo stays null for that case.
                if (loginResult != null && loginResult.getErrcode() != -116) {
                    miAccountInfo = loginResult.getAccount();
                    if (miAccountInfo != null) {
                        miCommplatform.getMiAppInfo().setAccount(miAccountInfo);
                    }
                }
            }

            Logger.d(StringDecoder.decode(new byte[]{}, 70) + loginResult);
            // The result is handed to the float helper before the error code is examined, so it
            // receives failed and null results too.
            MiFloatHelper.getInstance().setLoginResult(loginResult);
            OneTrackNumBean numBean1 = new OneTrackNumBean.Builder()
                    .num(2012)
                    .build();
            DataCollectFactory.getInstance().trackNum(numBean1);
            miCommplatform.setTouch(false);

            // A null result from the service is treated like an unreachable service: the listener
            // gets -102 with no account.
            if (loginResult == null) {
                OneTrackNumBean numBean2 = new OneTrackNumBean.Builder()
                        .num(4012)
                        .build();
                DataCollectFactory.getInstance().trackNum(numBean2);
                listener.finishLoginProcess(-102,
                        null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            // -18008 shows a toast and also ends with -102, not with the service's own code.
            if (loginResult.getErrcode() == -18008) {
                miCommplatform.sendToastMsg();
                OneTrackNumBean numBean2 = new OneTrackNumBean.Builder()
                        .num(4011)
                        .build();
                DataCollectFactory.getInstance().trackNum(numBean2);
                listener.finishLoginProcess(-102,
                        null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            if (loginResult.getErrcode() == 0) {
                OneTrackNumBean numBean2 = new OneTrackNumBean.Builder()
                        .num(20)
                        .step(loginResult.getAccount().getUid())
                        .build();
                DataCollectFactory.getInstance().trackNum(numBean2);
                numBean2 = new OneTrackNumBean.Builder()
                        .num(2100)
                        .step(loginResult.getAccount().getUid())
                        .build();
                DataCollectFactory.getInstance().trackNum(numBean2);
                // The fuid comes from the service as text. "123" becomes 123. A non-numeric or
                // overflowing value such as "abc" becomes 0 through the catch, and a null or empty
                // fuid also becomes 0.
                String fuid = miCommplatform.getFuidFromService();
                AntiCheatManager.getInstance().startCheck();
                DataCollectFactory.getInstance().updateFuid(fuid);
                if (!TextUtils.isEmpty(fuid)) {
                    try {
                        ReportData.setFuid(Long.parseLong(fuid));
                    } catch (Exception e) {
                        ReportData.setFuid(0L);
                    }
                } else {
                    ReportData.setFuid(0L);
                }
            } else {
                OneTrackNumBean numBean2 = new OneTrackNumBean.Builder()
                        .num(4012)
                        .build();
                DataCollectFactory.getInstance().trackNum(numBean2);
                MiFloatManager.getInstance().onLoginFailed();
            }

            // For -116 the listener receives the account already held by MiCommplatform rather
            // than one from this result, and the success steps below are skipped.
            if (loginResult.getErrcode() == -116) {
                Logger.e(StringDecoder.decode(new byte[]{}, 141),
                        StringDecoder2.decode(new byte[]{}, 119) + loginResult.getErrcode()
                                + StringDecoder.decode(new byte[]{}, 147)
                                + (miCommplatform.getMiAccountInfo() == null));

                listener.finishLoginProcess(loginResult.getErrcode(),
                        miCommplatform.getMiAccountInfo());
                return;
            }
            // This block runs only when miLogin returned an account with a code other than -116,
            // whatever the code was.
            if (miAccountInfo != null) {
                MiFloatHelper.getInstance().setUserLevelAndVipInfo((UserLevelAndVipInfo) null);

                MilinkAccountProps milinkAccountProps = miCommplatform.getMilinkAccountProps();
                if (null != milinkAccountProps){
                    MiFloatHelper.getInstance().setMilinkAccountProps(milinkAccountProps);
                }

                // Further account work runs asynchronously on the shared executor, so this thread
                // can notify the connection and the listener without waiting for it.
                HyUtils.getExecutor().submit(new LoginAccountTask(this, miAccountInfo));
                SDKConnection.getInstance().onLoggedIn();
                SDKAccountUtil.onLoginSuccess();

                MiCommplatform.IS_LOGGED_IN = true;
                MiFloatManager.getInstance().onLoginSucceeded();
            }
            Logger.e(StringDecoder2.decode(new byte[]{}, 150),
                    StringDecoder2.decode(new byte[]{}, 78) + loginResult.getErrcode()
                            + StringDecoder.decode(new byte[]{}, 166) + (loginResult.getAccount() == null));
            // Both successful and failed results end here with the service's own code and account.
            // The only early exits after the login call are null, -18008 and -116.
            listener.finishLoginProcess(loginResult.getErrcode(), loginResult.getAccount());
        } catch (Exception e) {
            Logger.e(Logger.getStackTraceString(e));
            MiCommplatform.getInstance().setTouch(false);
            // Any exception above lands here. If the SDK service is not installed, the task waits
            // before deciding, because the service is checked again only after the page has shown.
            if (!MiCommplatform.isSdkServiceExist(activity)) {
                try {
                    // 显示页面后才去判断service是否存在
                    while (!activity.hasWindowFocus() && !activity.isFinishing() && !activity.isDestroyed()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                            // Restores the interrupt flag that sleep cleared, so the caller can
                            // still see the interruption after the loop exits.
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                    if (MiCommplatform.isSdkServiceExist(activity)) {
                        // 埋点
                        OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                                .num(2010)
                                .build();
                        DataCollectFactory.getInstance().trackNum(numBean);
                        // If the service appeared while waiting, a fresh login is started with the
                        // same inputs instead of reporting failure.
                        SDKAccountUtil.retryLogin(activity, listener, loginType, extra);
                    } else {
                        OneTrackNumBean numBean2 = new OneTrackNumBean.Builder()
                                .num(4014)
                                .build();
                        DataCollectFactory.getInstance().trackNum(numBean2);
                        listener.finishLoginProcess(-102, null);
                        MiFloatManager.getInstance().onLoginFailed();
                    }

                } catch (Exception e1) {
                    // Any failure during the wait or the retry still reports -102 so the listener
                    // is not left without an answer.
                    listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                    e1.printStackTrace();
                }

            } else {
                // When the service exists, the exception was not caused by a missing service, so
                // its stack trace is sent along with the tracking event.
                OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                        .num(4013)
                        .exStack(Logger.getStackTraceString(e))
                        .build();
                DataCollectFactory.getInstance().trackNum(numBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
            }
        } finally {
            // Runs on every path, including each early return, so touch is left disabled however
            // the attempt ends.
            MiCommplatform.getInstance().setTouch(false);
        }

    }
}
