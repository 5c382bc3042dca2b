/*
 * Runnable that sends a verify-id request for the current account and, depending on the reply,
 * starts MiAntiSDK with that user's data. The request is built from the activity's service token,
 * uid, session and account type plus the app id. Its string reply is parsed as JSON into a
 * MessageVerifyId. The uid, account type, session and verify token then go into a UserInfo.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import strings.codec.codec.decode.decode.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyIdTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyIdTask(MiVerifyActivity miVerifyActivity) {
        this.activity = miVerifyActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], Void.TYPE).a) {
            return;
        }
        // An empty or null reply keeps the defaults below: not verified, code -1 and an empty
        // token.
        String a = new MessageRequestNewVerifyId(this.activity, MiVerifyActivity.getServiceToken(this.activity), MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.getUid(this.activity), MiVerifyActivity.getSession(this.activity), MiVerifyActivity.getAccountType(this.activity)).request();
        boolean z = false;
        MessageVerifyId messageVerifyId = null;
        int i = -1;
        String str = "";
        if (!TextUtils.isEmpty(a)) {
            try {
                JSONObject jSONObject = new JSONObject(a);
                messageVerifyId = new MessageVerifyId(jSONObject);
                i = messageVerifyId.getRetCode();
                z = messageVerifyId.isVerified();
                str = messageVerifyId.getVerifyToken();
                Logger.e(StringDecoder.decode(new byte[]{}, 118), String.valueOf(i));
            } catch (JSONException e) {
                e.printStackTrace();
                // If the exception comes before messageVerifyId is assigned, the null check below
                // turns this -2 into -3.
                i = -2;
            }
        }
        if (messageVerifyId == null) {
            i = -3;
        }
        UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUid(this.activity)), String.valueOf(MiVerifyActivity.getAccountType(this.activity)), MiVerifyActivity.getSession(this.activity));
        userInfo.setVerifyToken(str);
        // Only two cases reach MiAntiSDK: a verified account, reported as event 2027, or an
        // unverified one with code 407. For example, code -3 from an empty reply returns here
        // without starting anything.
        if (z) {
            ReporterUtils.getInstance().report(2027);
            userInfo.setVerified(true);
        } else if (i != 407) {
            return;
        } else {
            userInfo.setVerified(false);
        }
        MiAntiSDK.setUserInfo(userInfo);
        MiAntiSDK.start(this.activity.getPackageName());
    }
}
