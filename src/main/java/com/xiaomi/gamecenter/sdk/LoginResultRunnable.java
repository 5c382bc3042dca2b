/*
 * Runs one login attempt on the calling thread and blocks until it completes, then reports the
 * outcome to an OnLoginProcessListener. run() clears the global logged-in flag, puts forceLogin
 * and the account key into a DataAction, and starts the LOGIN action. A LoginActionCallback shares
 * that DataAction and a lock, and run() waits on the lock until the action is done. It then reads
 * the account info and step from the extras, records a statistic chosen by the result code, and
 * either restarts login for three special codes or sets the flag and notifies the listener.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.VerifyStatusCache;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatHelper;

import protect.strings.runtime.codec.impl.StringDecoder;
import protect.strings.runtime.codec.impl.StringDecoder2;

public class LoginResultRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final boolean forceLogin;
  public final Activity activity;
  public final OnLoginProcessListener loginListener;

  public LoginResultRunnable(boolean forceLogin, Activity activity, OnLoginProcessListener onLoginProcessListener) {
    this.forceLogin = forceLogin;
    this.activity = activity;
    this.loginListener = onLoginProcessListener;
  }

  @Override
  public void run() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0],
        Void.TYPE).isSupported) {
      MiCommplatform.IS_LOGGED_IN = false;
      // An empty array serves only as a monitor; LoginActionCallback gets the same object and must
      // notify on it once dataAction is done, or the wait below never returns.
      final byte[] lock = new byte[0];
      final ActionTransfor.DataAction dataAction = new ActionTransfor.DataAction();
      dataAction.extras.putBoolean(StringDecoder2.decode(new byte[] {}, 206), this.forceLogin);
      dataAction.extras.putString(StringDecoder.decode(new byte[] {}, 211), SDKAccountUtil.accountKey);
      Logger.e(StringDecoder2.decode(new byte[] {}, 115), StringDecoder.decode(new byte[] {}, 48));
      // The LOGIN verify status stays enabled only while the action runs; it is disabled right
      // after the wait.
      VerifyStatusCache.enable(MiClassKey.LOGIN);
      ActionTransferUtils.startAction(this.activity, MiClassKey.LOGIN, dataAction,
          new LoginActionCallback(this, dataAction, lock), true);
      // Block until the login action reports its result through the lock.
      synchronized (lock) {
        // The loop re-checks isDone() so an early or spurious wakeup does not end the wait; an
        // exception ends it and the code goes on with the extras as they are.
        try {
          while (!dataAction.isDone()) lock.wait();
        } catch (Exception e) {
        }
      }
      VerifyStatusCache.disable(MiClassKey.LOGIN);
      MiAccountInfo miAccountInfo =
          (MiAccountInfo) dataAction.extras.getParcelable(StringDecoder.decode(new byte[] {}, 25));
      int step = dataAction.extras.getInt(StringDecoder.decode(new byte[] {}, 180));
      int resultCode = dataAction.resultCode;
      // With no account info, codes -15, -16 and -17 restart login through miLogin on the saved
      // static activity and listener, each with a different third argument (-17 passes null). They
      // return before finishLoginProcess, so this listener is not called for them.
      if (miAccountInfo == null) {
        if (resultCode == -15) {
          MiCommplatform.getInstance().setTouch(false);
          MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity,
              MiCommplatform.sOnLoginProcessListener, StringDecoder.decode(new byte[] {}, 245));
          return;
        }
        if (resultCode == -16) {
          MiCommplatform.getInstance().setTouch(false);
          MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity,
              MiCommplatform.sOnLoginProcessListener, StringDecoder2.decode(new byte[] {}, 110));
          return;
        }
        if (resultCode == -17) {
          MiCommplatform.getInstance().setTouch(false);
          MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity,
              MiCommplatform.sOnLoginProcessListener, null);
          return;
        }
        // Any other code without account info records 2047 and falls through to the failure
        // report.
        DataCollectFactory.getInstance().trackNum(
            new OneTrackNumBean.Builder().num(2047).build());
      } else if (resultCode == 0) {
        // The log call is wrapped so that an exception while building the message cannot stop the
        // success steps below.
        try {
          Logger.e(StringDecoder2.decode(new byte[] {}, 150),
              StringDecoder2.decode(new byte[] {}, 203) + this.activity.getPackageName()
                  + StringDecoder2.decode(new byte[] {}, 138) + dataAction.resultCode);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // The step read from the extras is sent as a string with statistic 20, followed by 2045
        // and 2100.
        OneTrackNumBean stepBean =
            new OneTrackNumBean.Builder().num(20).step(String.valueOf(step)).build();
        DataCollectFactory.getInstance().trackNum(stepBean);
        OneTrackNumBean successBean =
            new OneTrackNumBean.Builder().num(2045).build();
        DataCollectFactory.getInstance().trackNum(successBean);
        OneTrackNumBean finishBean =
            new OneTrackNumBean.Builder().num(2100)
                .build();
        DataCollectFactory.getInstance().trackNum(finishBean);
        // The account is stored and the cached level/VIP info is cleared before the float manager
        // hears of the login.
        MiCommplatform.getInstance().getMiAppInfo().setAccount(miAccountInfo);
        MiFloatHelper.getInstance().setUserLevelAndVipInfo((UserLevelAndVipInfo) null);
        MiCommplatform.IS_LOGGED_IN = true;
        MiFloatManager.getInstance().onLoginSucceeded();
      } else if (resultCode == -12) {
        DataCollectFactory.getInstance().trackNum(
            new OneTrackNumBean.Builder().num(10).build());
      } else {
        DataCollectFactory.getInstance().trackNum(
            new OneTrackNumBean.Builder().num(2046).build());
      }
      MiCommplatform.getInstance().setTouch(false);
      String tag;
      String message;
      // The flag ends true only for non-null account info with code 0; for example, account info
      // with code -12 leaves it false.
      if (miAccountInfo == null || resultCode != 0) {
        MiCommplatform.IS_LOGGED_IN = false;
        tag = StringDecoder2.decode(new byte[] {}, 150);
        message = StringDecoder2.decode(new byte[] {}, 44);
      } else {
        MiCommplatform.IS_LOGGED_IN = true;
        tag = StringDecoder2.decode(new byte[] {}, 108);
        message = StringDecoder.decode(new byte[] {}, 156);
      }
      Logger.e(tag, message);
      // The listener gets the raw result code and the account info even on failure, so a non-null
      // account can arrive with a nonzero code.
      this.loginListener.finishLoginProcess(dataAction.resultCode, miAccountInfo);
    }
  }
}
