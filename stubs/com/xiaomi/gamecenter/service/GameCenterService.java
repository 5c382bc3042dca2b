// Stand-in for the game-center app's bound service (outside app, absent): signs in with an account made from its
// input and answers billing unpaid (user cancel) unless a test's own call sets another answer.
package com.xiaomi.gamecenter.service;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.CRC32;

public class GameCenterService extends IGameCenterSDK.Stub {
    public static final int NOT_LOGGED_IN = -102;
    public static final int PAY_CANCELED = -18004;
    public static final int PAY_FAILED = -18003;

    private static final GameCenterService INSTANCE = new GameCenterService();
    private volatile int payAnswer = PAY_CANCELED;
    private MiAppInfo appInfo;
    private MiAccountInfo account;
    private JSONObject crashNotice;
    private FaultInfo faultNotice;
    private Boolean adult;
    private NoticeConfig notice;
    public final List<MiReportOrder> reportedOrders = new ArrayList<>();

    public static GameCenterService get() {
        return INSTANCE;
    }

    /** Tests only: the answer a valid purchase by a signed-in account gets. */
    public void setPayAnswer(int code) {
        payAnswer = code;
    }

    /** Tests only: the crash notice the init answer carries. */
    public void setCrashNotice(JSONObject notice) {
        crashNotice = notice;
    }

    /** Tests only: the fault notice and the ordinary notice the game-center server announces. */
    public void setNotices(FaultInfo faultNotice, NoticeConfig notice) {
        this.faultNotice = faultNotice;
        this.notice = notice;
    }

    /** Tests only: the signed-in player's real-name age (null: no real name given). */
    public void setRealName(Boolean adult) {
        this.adult = adult;
    }

    public String realNameStatus() {
        return adult == null ? "none" : adult ? "adult" : "minor";
    }

    /** Real-name answer: 200 and verified for an adult; 407 (not verified as an adult) otherwise. */
    public JSONObject verifyId(long uid) {
        try {
            boolean ok = Boolean.TRUE.equals(adult) && account != null && String.valueOf(uid).equals(account.getUid());
            return new JSONObject().put("retCode", ok ? 200 : 407).put("verified", ok)
                    .put("verifyToken", ok ? UUID.nameUUIDFromBytes(account.getUid().getBytes()).toString() : "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** No reward campaign runs here: the reward query answers "not found". */
    public String rewardInfo(String appId, String rewardAppId, int versionCode) {
        return "{}";
    }

    public FaultInfo faultNotice(String appId) {
        return faultNotice;
    }

    public NoticeConfig notice(String appId) {
        return notice;
    }

    /** The game-center server's init answer for this game. */
    public JSONObject sdkInit(String appId) throws JSONException {
        JSONObject answer = new JSONObject().put("code", 200).put("appId", appId);
        return crashNotice == null ? answer : answer.put("crashNotice", crashNotice);
    }

    public synchronized void reportOrder(String appId, MiReportOrder order) {
        reportedOrders.add(order);
    }

    @Override
    public int ConnServiceNew(MiAppInfo appInfo, Bundle param) {
        this.appInfo = appInfo;
        return 0;
    }

    @Override
    public void registCallback(SDKConnection.Callback callback, Bundle param) {
    }

    @Override
    public ErrorInfo getLastConnectError(String appId) {
        return null;
    }

    @Override
    public synchronized LoginResult miLogin(String version, String str, Bundle bundle) {
        StringBuilder input = new StringBuilder(appInfo == null ? "" : appInfo.getAppId());
        for (String key : new TreeSet<>(bundle.keySet())) {
            input.append('|').append(key).append('=').append(bundle.get(key));
        }
        CRC32 crc = new CRC32();
        crc.update(input.toString().getBytes());
        String uid = String.valueOf(crc.getValue());
        account = new MiAccountInfo(uid, "player" + uid, UUID.randomUUID().toString());
        return new LoginResult(0, account);
    }

    @Override
    public synchronized int miUniPay(MiBuyInfo buyInfo, String version, String str) {
        if (account == null) {
            return NOT_LOGGED_IN;
        }
        if (buyInfo == null || !buyInfo.isValid()) {
            return PAY_FAILED;
        }
        return payAnswer;
    }

    @Override
    public void disableAnti(String pkg, boolean disable) {
    }

    @Override
    public void disableHeartBeatReport(String pkg, boolean disable) {
    }
}
