package sdk.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

import ad.support.Logger2;
import app.util.LogUtils;
import app.ads.banner.core.DensityUtil.ToastUtil;
import app.core.text.codec.strings.StringDecoder;
import app.idcard.IdCardValidator;
import ad.support.HashUtils;
import ads.reflect.IdProviderReflector;

/**
 * The hub between the Unity activity and the SDK layers: each member hands on to the class that
 * does the work, and results go back to the activity as EventBus posts (Template, MediaItem, String).
 */
public class SdkFacade implements DefaultLifecycleObserver {
    private static final String TAG = "SdkFacade";
    private static SdkFacade instance;

    public interface ResultCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public interface ExitCallback {
        void onExit();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private ExitCallback exitCallback;
    private HashMap<String, String> deeplinkParams = new HashMap<>();
    private boolean keyEnable = true;

    public static synchronized SdkFacade getInstance() {
        if (instance == null) {
            instance = new SdkFacade();
        }
        return instance;
    }

    // ---- Lifecycle (the activity adds the facade as an observer) ----

    @Override
    public void onCreate(LifecycleOwner owner) {
        LogUtils.logInfo(TAG, "onCreate " + owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (owner instanceof Activity) {
            activity = (Activity) owner;
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (owner == activity) {
            activity = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    // ---- Core/misc ----

    public void initContext(Activity activity) {
        this.activity = activity;
    }


    public void setExitCallBack(ExitCallback callback) {
        this.exitCallback = callback;
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        LogUtils.logInfo(TAG, "setDeeplinkParams " + params);
        deeplinkParams = params;
    }

    public void setLogFlag(boolean flag) {
        Logger2.setDebugEnabled(flag);
    }

    // The game's own key state; onPause turns the keys off and onResume restores this after a delay.
    public boolean isKey() {
        return true;
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public void setKeyEnable(final boolean enable, int delayMs) {
        handler.removeCallbacksAndMessages(null);
        if (delayMs <= 0) {
            keyEnable = enable;
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                keyEnable = enable;
            }
        }, delayMs);
    }

    // ---- Core/misc ----
    public boolean isExistModule(String name) {
        LogUtils.logInfo(TAG, "isExistModule");
        return false;
    }


    // ---- Login/user/social/auth ----
    // The channel plugin MiSdkWrapper, which the pay host loads by name from its pay config
    private com.game.sdk.MiSdkWrapper loginChannel() {
        app.notice.PaySdkManager host = app.notice.PaySdkManager.getSharedInstance();
        host.loadPayConfigFromAssets(activity);
        host.init(activity);
        for (com.u.cmr.ChannelAdapter plugin : host.plugins) {
            if (plugin instanceof com.game.sdk.MiSdkWrapper) {
                return (com.game.sdk.MiSdkWrapper) plugin;
            }
        }
        return null;
    }

    private static String accountInfo(com.game.sdk.MiSdkWrapper channel) {
        org.json.JSONObject info = new org.json.JSONObject();
        try {
            info.put("uid", com.game.sdk.MiSdkWrapper.getUid(channel));
            info.put("sessionId", com.game.sdk.MiSdkWrapper.getSessionId(channel));
        } catch (org.json.JSONException e) {
            LogUtils.logDebugThrowable(TAG, "accountInfo", e);
        }
        return info.toString();
    }

    private static com.torletor.login.SocialAgentManager social() {
        com.torletor.login.SocialAgentManager manager = com.torletor.login.SocialAgentManager.getInstance();
        manager.init();
        return manager;
    }

    public int authState() {
        LogUtils.logInfo(TAG, "authState");
        return 0;
    }

    public void certification(String name, String idCard) {
        LogUtils.logInfo(TAG, "certification");
    }

    public void closeAccount() {
        com.game.sdk.MiSdkWrapper channel = loginChannel();
        if (channel != null) {
            com.game.sdk.MiSdkWrapper.setLoggedIn(channel, false);
            com.game.sdk.MiSdkWrapper.setUid(channel, null);
            com.game.sdk.MiSdkWrapper.setSessionId(channel, null);
        }
        social().logout(1);
    }

    public void getUserInfo(int callBackType, ResultCallback callback) {
        com.game.sdk.MiSdkWrapper channel = loginChannel();
        if (channel != null && com.game.sdk.MiSdkWrapper.isLoggedIn(channel)) {
            callback.onResult(true, accountInfo(channel));
        } else {
            callback.onResult(false, "");
        }
    }

    public void getUserSysInfo(String type) {
        LogUtils.logInfo(TAG, "getUserSysInfo");
    }

    public void getWeChatInfo(int UESERID) {
        LogUtils.logInfo(TAG, "getWeChatInfo");
    }

    public boolean identityCardVerification(String idCard) {
        // the validator answers with its last message (the same call, the same text) only when every rule passes
        String msg = IdCardValidator.validateIdCard(idCard);
        LogUtils.logInfo(TAG, "identityCardVerification " + msg);
        return StringDecoder.decode(new byte[]{}, 156).equals(msg);
    }

    public boolean isSupportSocialAgent(int method) {
        return social().isSupportSocialAgent(method);
    }

    public void login(int isshowLoginView, final ResultCallback callback) {
        final com.game.sdk.MiSdkWrapper channel = loginChannel();
        if (channel == null || activity == null) {
            callback.onResult(false, "");
            return;
        }
        com.game.sdk.MiSdkWrapper.triggerLogin(channel, activity, new com.game.sdk.MiSdkWrapper.LoginCallback() {
            @Override
            public void onSuccess(String uid) {
                callback.onResult(true, accountInfo(channel));
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onResult(false, message);
            }
        });
    }

    public void loginAndGetUserInfo(int type, ResultCallback callback) {
        login(type, callback);
    }

    public void openAuth() {
        LogUtils.logInfo(TAG, "openAuth");
    }

    public void openMiniProgram(String name, String path) {
        social().launchMiniProgram(1, name, path);
    }

    public void openWxCustomer(String a, String b, final ResultCallback callback) {
        social().openWxCustomer(a, b, new i1iiI1Ii.ii1iiIII.lifecycle.ConfigCallback() {
            @Override
            public void onConfigLoaded(i1iiI1Ii.ii1iiIII.lifecycle.DataBundle result) {
                HashMap<String, String> values = new HashMap<>();
                if (result != null) {
                    result.copyTo(values);
                }
                // the two keys the activity reads back from this message
                org.json.JSONObject msg = new org.json.JSONObject();
                try {
                    msg.put(sdk.guard.strings.codec.impl.StringDecoder2.decode(new byte[]{}, 105), result == null ? "" : result.getToken());
                    msg.put(sdk.guard.strings.codec.impl.StringDecoder2.decode(new byte[]{}, 149), new org.json.JSONObject(values).toString());
                } catch (org.json.JSONException e) {
                    LogUtils.logDebugThrowable(TAG, "openWxCustomer", e);
                }
                callback.onResult(result != null, msg.toString());
            }
        });
    }

    public void setAccountId(String accountId) {
        com.k.qd.AnalyticsHub.getInstance().setAccountId(accountId);
    }

    public void setAuthForceClose(boolean close) {
        LogUtils.logInfo(TAG, "setAuthForceClose");
    }

    public void share(HashMap<String,String> arg) {
        social().share(arg);
    }


    // ---- Pay/orders/fees ----
    public void checkOrderId(String payNo) {
        LogUtils.logInfo(TAG, "checkOrderId");
    }

    public String consumePayOrder(String orderId) {
        LogUtils.logInfo(TAG, "consumePayOrder");
        return "";
    }

    public int getChargeStatus() {
        LogUtils.logInfo(TAG, "getChargeStatus");
        return 0;
    }

    public boolean getConsumeOrderSwitch() {
        LogUtils.logInfo(TAG, "getConsumeOrderSwitch");
        return false;
    }

    public String getDefaultFeeInfo() {
        LogUtils.logInfo(TAG, "getDefaultFeeInfo");
        return "";
    }

    public String getDefaultFeeItem(int i) {
        LogUtils.logInfo(TAG, "getDefaultFeeItem");
        return "";
    }

    public void reportPayResult(String orderID, int payType, int payPrice, int paySource) {
        LogUtils.logInfo(TAG, "reportPayResult");
    }

    public int getDefaultPayType() {
        LogUtils.logInfo(TAG, "getDefaultPayType");
        return 0;
    }

    public String getFeeInfoByType(int type) {
        LogUtils.logInfo(TAG, "getFeeInfoByType");
        return "";
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        LogUtils.logInfo(TAG, "getFeeItemByTypeAndId");
        return "";
    }

    public void getLostOrderData() {
        LogUtils.logInfo(TAG, "getLostOrderData");
    }

    public void getLostOrderDataV3() {
        LogUtils.logInfo(TAG, "getLostOrderDataV3");
    }

    public int getMarketType() {
        LogUtils.logInfo(TAG, "getMarketType");
        return 0;
    }

    public void getOrderData(String PayNo) {
        LogUtils.logInfo(TAG, "getOrderData");
    }

    public void getOrderDataV3(String PayNo) {
        LogUtils.logInfo(TAG, "getOrderDataV3");
    }

    public void getProdouctData() {
        LogUtils.logInfo(TAG, "getProdouctData");
    }

    public void getProdouctDataV3() {
        LogUtils.logInfo(TAG, "getProdouctDataV3");
    }

    public String getUnshippedOrderList() {
        LogUtils.logInfo(TAG, "getUnshippedOrderList");
        return "";
    }

    public void getUnshippedOrderListInThread() {
        LogUtils.logInfo(TAG, "getUnshippedOrderListInThread");
    }

    public boolean isBillingPointExist(String name) {
        LogUtils.logInfo(TAG, "isBillingPointExist");
        return false;
    }

    public boolean isPayReady() {
        LogUtils.logInfo(TAG, "isPayReady");
        return false;
    }

    public void orderPay(HashMap<String,String> arg1) {
        LogUtils.logInfo(TAG, "orderPay");
    }

    public void orderPay(String arg1) {
        LogUtils.logInfo(TAG, "orderPay");
    }

    public void orderPay(int arg1) {
        LogUtils.logInfo(TAG, "orderPay");
    }

    public void orderPay(int arg1, HashMap<String,String> payType) {
        LogUtils.logInfo(TAG, "orderPay");
    }

    public void orderPay(int arg1, String payType) {
        LogUtils.logInfo(TAG, "orderPay");
    }

    public void orderPay(int arg1, int payType) {
        LogUtils.logInfo(TAG, "orderPay");
    }

    public void orderPay(int id, int payType, String useData) {
        LogUtils.logInfo(TAG, "orderPay");
    }

    public void orderPay(int price, int payType, String gameRole, String gameServer, int serverId, String username, String coin, String extral) {
        LogUtils.logInfo(TAG, "orderPay");
    }

    public void orderPay(int price, int payType, String gameRole, String gameServer, int serverId, String username, String coin, String token, String extral) {
        LogUtils.logInfo(TAG, "orderPay");
    }

    public void orderPay(int id, int payType, int source, String useData) {
        LogUtils.logInfo(TAG, "orderPay");
    }

    public void orderPayWithType(int orderId, int paySrc, int payType, String token) {
        LogUtils.logInfo(TAG, "orderPayWithType");
    }

    public void replenishmentPayOrder() {
        LogUtils.logInfo(TAG, "replenishmentPayOrder");
    }

    public void setConsumeOrderSwitch(boolean s) {
        LogUtils.logInfo(TAG, "setConsumeOrderSwitch");
    }

    public void setPayWxFirst() {
        LogUtils.logInfo(TAG, "setPayWxFirst");
    }

    public void setPayZfbFirst() {
        LogUtils.logInfo(TAG, "setPayZfbFirst");
    }

    public void showPayFailDialog() {
        LogUtils.logInfo(TAG, "showPayFailDialog");
    }

    public void updateOrderState(String orderID) {
        LogUtils.logInfo(TAG, "updateOrderState");
    }

    public void updateOrderStateV3(String orderID) {
        LogUtils.logInfo(TAG, "updateOrderStateV3");
    }


    // ---- Ads ----
    public void closeAd(String arg) {
        LogUtils.logInfo(TAG, "closeAd");
    }

    public void closeAutoPos(String mArgs) {
        LogUtils.logInfo(TAG, "closeAutoPos");
    }

    public void closeMSGAD(String mArgs) {
        LogUtils.logInfo(TAG, "closeMSGAD");
    }

    public String getAdPositionParam(String key, String posID) {
        LogUtils.logInfo(TAG, "getAdPositionParam");
        return "";
    }

    public int getBannerHeight(String type) {
        LogUtils.logInfo(TAG, "getBannerHeight");
        return 0;
    }

    public int getGiftCtrlFlagUse(int id) {
        LogUtils.logInfo(TAG, "getGiftCtrlFlagUse");
        return 0;
    }

    public int getHideAdFlag() {
        LogUtils.logInfo(TAG, "getHideAdFlag");
        return 0;
    }

    public int getVideoLimitOpenNum() {
        LogUtils.logInfo(TAG, "getVideoLimitOpenNum");
        return 0;
    }

    public boolean isAdBeOpenInLevel(String name, int level) {
        LogUtils.logInfo(TAG, "isAdBeOpenInLevel");
        return false;
    }

    public boolean isAdReady(String name) {
        LogUtils.logInfo(TAG, "isAdReady");
        return false;
    }

    public boolean isAdTypeExist(String adKey) {
        LogUtils.logInfo(TAG, "isAdTypeExist");
        return false;
    }

    public void openAd(String arg) {
        LogUtils.logInfo(TAG, "openAd");
    }

    public void openAd(String arg1, int arg2, int right, int top, int bottom) {
        LogUtils.logInfo(TAG, "openAd");
    }

    public void openAutoPos(String arg2) {
        LogUtils.logInfo(TAG, "openAutoPos");
    }

    public void openYsAd(String name, int x, int width, int height) {
        LogUtils.logInfo(TAG, "openYsAd");
    }

    public void openYsAdLimitSize(String name, int type, int x, int y, int width, int height) {
        LogUtils.logInfo(TAG, "openYsAdLimitSize");
    }

    public void setHideAdFlag(int flag) {
        LogUtils.logInfo(TAG, "setHideAdFlag");
    }

    public void showMsgAD(String mArgs, String arg2) {
        LogUtils.logInfo(TAG, "showMsgAD");
    }

    public void updateADCfg() {
        LogUtils.logInfo(TAG, "updateADCfg");
    }

    public void xyxAdClickExposure(boolean localType, String adType) {
        LogUtils.logInfo(TAG, "xyxAdClickExposure");
    }


    // ---- Analytics ----
    public void TJChargeResult(String orderID) {
        LogUtils.logInfo(TAG, "TJChargeResult");
    }

    public void TJCustomEvent(String eventID) {
        LogUtils.logInfo(TAG, "TJCustomEvent");
    }

    public void TJCustomEvent(String eventID, HashMap<String,String> params) {
        LogUtils.logInfo(TAG, "TJCustomEvent");
    }

    public void TJCustomEvent(String eventID, String params) {
        LogUtils.logInfo(TAG, "TJCustomEvent");
    }

    public void TJEventValue(String eventID, HashMap<String,String> params, int value) {
        LogUtils.logInfo(TAG, "TJEventValue");
    }

    public void TJPay(double cash, double coin, int paySource) {
        LogUtils.logInfo(TAG, "TJPay");
    }

    public void TJPayAndBuy(double cash, String item, int count, double price, int source) {
        LogUtils.logInfo(TAG, "TJPayAndBuy");
    }

    public void bonus(String eventID, int count, double price, int paySource) {
        LogUtils.logInfo(TAG, "bonus");
    }

    public void bonus(double money, int source) {
        LogUtils.logInfo(TAG, "bonus");
    }

    public void buy(String item, int count, double price) {
        LogUtils.logInfo(TAG, "buy");
    }

    public void exposure(String topic, String msg) {
        LogUtils.logInfo(TAG, "exposure");
    }

    public void getReportUserData() {
        LogUtils.logInfo(TAG, "getReportUserData");
    }

    public void kafkaReport(int mSourceMid, String json) {
        LogUtils.logInfo(TAG, "kafkaReport");
    }

    public void onPageEnd(String pageName) {
        LogUtils.logInfo(TAG, "onPageEnd");
    }

    public void onPageStart(String pageName) {
        LogUtils.logInfo(TAG, "onPageStart");
    }

    public void profileSignIn(String provider, String accId) {
        LogUtils.logInfo(TAG, "profileSignIn");
    }

    public void profileSignOff() {
        LogUtils.logInfo(TAG, "profileSignOff");
    }

    public void reportAbTestAction(String gameIndex) {
        LogUtils.logInfo(TAG, "reportAbTestAction");
    }

    public void reportBalance(int type, int balance) {
        LogUtils.logInfo(TAG, "reportBalance");
    }

    public void reportUserData(String key) {
        LogUtils.logInfo(TAG, "reportUserData");
    }

    public void reportUserGameInfo(String userInfo, String awardList, int remainCoins, String totalIncomeCoins, String dayIncomeCoins, String dayRemainChance, int examQuesIds, int examNeedCoins, String extra) {
        LogUtils.logInfo(TAG, "reportUserGameInfo");
    }

    public void setTjParameter(String json) {
        LogUtils.logInfo(TAG, "setTjParameter");
    }

    public void setTrackArtifact(String json) {
        LogUtils.logInfo(TAG, "setTrackArtifact");
    }

    public void use(String item, int count, double price) {
        LogUtils.logInfo(TAG, "use");
    }


    // ---- Level events ----
    public void failLevel(String levelId, String reason) {
        LogUtils.logInfo(TAG, "failLevel");
    }

    public void finishLevel(String levelId, String isFail) {
        LogUtils.logInfo(TAG, "finishLevel");
    }

    public void setSceneName(String name) {
        LogUtils.logInfo(TAG, "setSceneName");
    }

    public void startLevel(String levelId) {
        LogUtils.logInfo(TAG, "startLevel");
    }

    public void sumbitRankData(String rankKey, int rankNumber, int timeStamp, int extraValue, int reserved1) {
        LogUtils.logInfo(TAG, "sumbitRankData");
    }


    // ---- Config/switches/update ----
    public boolean CDKeyIsSupport() {
        LogUtils.logInfo(TAG, "CDKeyIsSupport");
        return false;
    }

    public void gameHolidays() {
        LogUtils.logInfo(TAG, "gameHolidays");
    }

    public String getAssetsFileData(String fileName) {
        LogUtils.logInfo(TAG, "getAssetsFileData");
        return "";
    }

    public boolean getAuditSwitch() {
        LogUtils.logInfo(TAG, "getAuditSwitch");
        return false;
    }

    public String getAutoNodeInfo() {
        LogUtils.logInfo(TAG, "getAutoNodeInfo");
        return "";
    }

    public void getBlackConfig(String callUrl) {
        LogUtils.logInfo(TAG, "getBlackConfig");
    }

    public int getButtonType(int type) {
        LogUtils.logInfo(TAG, "getButtonType");
        return 0;
    }

    public String getConfigValue(String key) {
        LogUtils.logInfo(TAG, "getConfigValue");
        return "";
    }

    public String getConfigVigameValue(String key) {
        LogUtils.logInfo(TAG, "getConfigVigameValue");
        return "";
    }

    public String getCustomSwitch(String switchName) {
        LogUtils.logInfo(TAG, "getCustomSwitch");
        return "";
    }

    public String getLaunchOption() {
        LogUtils.logInfo(TAG, "getLaunchOption");
        return "";
    }

    public void getMailConfig(String callUrl) {
        LogUtils.logInfo(TAG, "getMailConfig");
    }

    public String getNativeData(String key) {
        LogUtils.logInfo(TAG, "getNativeData");
        return "";
    }

    public int getQuestionResState() {
        LogUtils.logInfo(TAG, "getQuestionResState");
        return 0;
    }

    public void getQuestionWinConfig() {
        LogUtils.logInfo(TAG, "getQuestionWinConfig");
    }

    public String getRedPacketSwitch() {
        LogUtils.logInfo(TAG, "getRedPacketSwitch");
        return "";
    }

    public int getSurveyResState() {
        LogUtils.logInfo(TAG, "getSurveyResState");
        return 0;
    }

    public void getSurveyVerForNet() {
        LogUtils.logInfo(TAG, "getSurveyVerForNet");
    }

    public void getSurveyWinConfig() {
        LogUtils.logInfo(TAG, "getSurveyWinConfig");
    }

    public String getTasksActvitys() {
        LogUtils.logInfo(TAG, "getTasksActvitys");
        return "";
    }

    public String getUpdateInfo() {
        LogUtils.logInfo(TAG, "getUpdateInfo");
        return "";
    }

    public void getVerForNet() {
        LogUtils.logInfo(TAG, "getVerForNet");
    }

    public String getXyxConfigString() {
        LogUtils.logInfo(TAG, "getXyxConfigString");
        return "";
    }

    public void hideUpdateWin() {
        LogUtils.logInfo(TAG, "hideUpdateWin");
    }

    public void initGameConfig(int type) {
        LogUtils.logInfo(TAG, "initGameConfig");
    }

    public boolean isMoreGameBtn() {
        LogUtils.logInfo(TAG, "isMoreGameBtn");
        return false;
    }

    public boolean isSupportExit() {
        LogUtils.logInfo(TAG, "isSupportExit");
        return false;
    }

    public String nativeGetConfigString() {
        LogUtils.logInfo(TAG, "nativeGetConfigString");
        return "";
    }

    public void pullLaunchAppList(String info) {
        LogUtils.logInfo(TAG, "pullLaunchAppList");
    }

    public boolean redeemEnable() {
        LogUtils.logInfo(TAG, "redeemEnable");
        return false;
    }

    public void requestXyxConfig(String sendStr) {
        LogUtils.logInfo(TAG, "requestXyxConfig");
    }

    public void setDomainType(int type) {
        LogUtils.logInfo(TAG, "setDomainType");
    }

    public void setForceUpdate(boolean hasFooter) {
        LogUtils.logInfo(TAG, "setForceUpdate");
    }

    public void setGameName(String gameName) {
        LogUtils.logInfo(TAG, "setGameName");
    }

    public void setNodeInfo(String nodeInfo) {
        LogUtils.logInfo(TAG, "setNodeInfo");
    }

    public String wordFilter(String word) {
        LogUtils.logInfo(TAG, "wordFilter");
        return "";
    }

    public void wordFilterUpdate() {
        LogUtils.logInfo(TAG, "wordFilterUpdate");
    }


    // ---- Server: invite/pvp/netCash/gameSystem/cash/CDKey/integral/hb ----
    public void cashMoney(int arg1, String arg2, String arg3, float arg4, int arg5) {
        LogUtils.logInfo(TAG, "cashMoney");
    }

    public void gameSystemBind(String gameID, String KEY, String UUID, String CODE, String oldCode, int type) {
        LogUtils.logInfo(TAG, "gameSystemBind");
    }

    public void gameSystemLogin(int arg0, String account, String gameID, String KEY, String UUID, int level, int coins, int win, int charm, HashMap<String,String> extraMap, String extra1, String extra2, String extra3) {
        LogUtils.logInfo(TAG, "gameSystemLogin");
    }

    public void gameSystemLogin(int arg0, String account, String gameID, String KEY, String UUID, int level, int coins, int win, int charm, String extraMap, String extra1, String extra2, String extra3) {
        LogUtils.logInfo(TAG, "gameSystemLogin");
    }

    public void gameSystemReport(int arg0, String gameID, int level, int coins, int win, HashMap<String,String> extra, String KEY, String UUID) {
        LogUtils.logInfo(TAG, "gameSystemReport");
    }

    public void gameSystemReport(int arg0, String gameID, int level, int coins, int win, String extra, String KEY, String UUID) {
        LogUtils.logInfo(TAG, "gameSystemReport");
    }

    public void getCashConfig() {
        LogUtils.logInfo(TAG, "getCashConfig");
    }

    public void getChatList() {
        LogUtils.logInfo(TAG, "getChatList");
    }

    public void getDhmInfo(String code) {
        LogUtils.logInfo(TAG, "getDhmInfo");
    }

    public void getHbGroupMsg(int inviteID, String resName) {
        LogUtils.logInfo(TAG, "getHbGroupMsg");
    }

    public void getIntegralData() {
        LogUtils.logInfo(TAG, "getIntegralData");
    }

    public void getInviteDevoteList(int page, int pageSize) {
        LogUtils.logInfo(TAG, "getInviteDevoteList");
    }

    public void getInviteDrawList(int page, int pageSize) {
        LogUtils.logInfo(TAG, "getInviteDrawList");
    }

    public void getInviteInfo() {
        LogUtils.logInfo(TAG, "getInviteInfo");
    }

    public void inviteADReport(int level) {
        LogUtils.logInfo(TAG, "inviteADReport");
    }

    public void inviteBindWX(String code, String KEY, String UUID, String fromCode) {
        LogUtils.logInfo(TAG, "inviteBindWX");
    }

    public void inviteGetRankInfo() {
        LogUtils.logInfo(TAG, "inviteGetRankInfo");
    }

    public void inviteLogin() {
        LogUtils.logInfo(TAG, "inviteLogin");
    }

    public void invitePassReport(int level) {
        LogUtils.logInfo(TAG, "invitePassReport");
    }

    public void inviteShare() {
        LogUtils.logInfo(TAG, "inviteShare");
    }

    public void inviteVisit() {
        LogUtils.logInfo(TAG, "inviteVisit");
    }

    public void inviteWithDraw(int reserve, float money) {
        LogUtils.logInfo(TAG, "inviteWithDraw");
    }

    public void netCashAwardCoins(int coin) {
        LogUtils.logInfo(TAG, "netCashAwardCoins");
    }

    public void netCashBindAL(String name) {
        LogUtils.logInfo(TAG, "netCashBindAL");
    }

    public void netCashBindWX(String code, String KEY, String UUID, String devInfo) {
        LogUtils.logInfo(TAG, "netCashBindWX");
    }

    public void netCashCustomWithDraw(String withdrawName, float amount) {
        LogUtils.logInfo(TAG, "netCashCustomWithDraw");
    }

    public void netCashEnterWallet() {
        LogUtils.logInfo(TAG, "netCashEnterWallet");
    }

    public void netCashGetCoins() {
        LogUtils.logInfo(TAG, "netCashGetCoins");
    }

    public void netCashGetNewWithDraw(String typeStr, String goodsName, float rate) {
        LogUtils.logInfo(TAG, "netCashGetNewWithDraw");
    }

    public void netCashGetPiggly() {
        LogUtils.logInfo(TAG, "netCashGetPiggly");
    }

    public void netCashGetPigglyInfo() {
        LogUtils.logInfo(TAG, "netCashGetPigglyInfo");
    }

    public void netCashGetRecordRequire(String type) {
        LogUtils.logInfo(TAG, "netCashGetRecordRequire");
    }

    public void netCashGetRequireWithDraw(String typeStr, String goodsName, float rate) {
        LogUtils.logInfo(TAG, "netCashGetRequireWithDraw");
    }

    public void netCashGetRequireWithDraw(String typeStr, String goodsName, int rate) {
        LogUtils.logInfo(TAG, "netCashGetRequireWithDraw");
    }

    public void netCashGetUserInfo(String accessToken, String openid) {
        LogUtils.logInfo(TAG, "netCashGetUserInfo");
    }

    public void netCashGetWithDrawConfig() {
        LogUtils.logInfo(TAG, "netCashGetWithDrawConfig");
    }

    public void netCashLimitWithdraw(String type, int limitValue, float rate) {
        LogUtils.logInfo(TAG, "netCashLimitWithdraw");
    }

    public void netCashLogin() {
        LogUtils.logInfo(TAG, "netCashLogin");
    }

    public void netCashQuickAward(int mCoins, String signId, int entryType) {
        LogUtils.logInfo(TAG, "netCashQuickAward");
    }

    public void netCashWXLogin(String code, String KEY, String UUID, String gameChannelID) {
        LogUtils.logInfo(TAG, "netCashWXLogin");
    }

    public void netCashWithDrawCoins(String type, int coins, float rate) {
        LogUtils.logInfo(TAG, "netCashWithDrawCoins");
    }

    public void netCashWithdraw(String type, int count, float rate) {
        LogUtils.logInfo(TAG, "netCashWithdraw");
    }

    public void openIntegralActivity() {
        LogUtils.logInfo(TAG, "openIntegralActivity");
    }

    public void openNewIntegralActivity(String xyxPackDeepLink) {
        LogUtils.logInfo(TAG, "openNewIntegralActivity");
    }

    public void openNewIntegralActivityV3(String xyxPackDeepLink) {
        LogUtils.logInfo(TAG, "openNewIntegralActivityV3");
    }

    public void openRank() {
        LogUtils.logInfo(TAG, "openRank");
    }

    public void pvpAdReport(int typeId) {
        LogUtils.logInfo(TAG, "pvpAdReport");
    }

    public void pvpBindWX(String code, String KEY, String UUID) {
        LogUtils.logInfo(TAG, "pvpBindWX");
    }

    public void pvpGameStart(String order) {
        LogUtils.logInfo(TAG, "pvpGameStart");
    }

    public void pvpLogin(String code, String KEY, String UUID) {
        LogUtils.logInfo(TAG, "pvpLogin");
    }

    public void pvpReceiveAward(String order) {
        LogUtils.logInfo(TAG, "pvpReceiveAward");
    }

    public void pvpTicketReport(int type, int ticket) {
        LogUtils.logInfo(TAG, "pvpTicketReport");
    }

    public void pvpWithDraw(String mBizId) {
        LogUtils.logInfo(TAG, "pvpWithDraw");
    }

    public void pvpWithDrawList(int page, int pageSize) {
        LogUtils.logInfo(TAG, "pvpWithDrawList");
    }

    public void reportIntegral(String sceneId) {
        LogUtils.logInfo(TAG, "reportIntegral");
    }

    public void setGameSystemUrl(String url) {
        LogUtils.logInfo(TAG, "setGameSystemUrl");
    }

    public void useCDKey(String CDKey) {
        LogUtils.logInfo(TAG, "useCDKey");
    }


    // ---- Device utils ----
    // its own handler: the facade's handler is cleared when the keys are switched
    private final Handler notifyHandler = new Handler(Looper.getMainLooper());

    public void downloadApp(String url) {
        LogUtils.logInfo(TAG, "downloadApp");
    }

    public String getAndroidId() {
        LogUtils.logInfo(TAG, "getAndroidId");
        return "";
    }

    public String getAppKey() {
        LogUtils.logInfo(TAG, "getAppKey");
        return "";
    }

    public String getAppName() {
        LogUtils.logInfo(TAG, "getAppName");
        return "";
    }

    public String getAppid() {
        LogUtils.logInfo(TAG, "getAppid");
        return "";
    }

    public String getBuyChannel() {
        LogUtils.logInfo(TAG, "getBuyChannel");
        return "";
    }

    public String getBuyUserId() {
        LogUtils.logInfo(TAG, "getBuyUserId");
        return "";
    }

    public String getChannel() {
        LogUtils.logInfo(TAG, "getChannel");
        return "";
    }

    public String getCity() {
        LogUtils.logInfo(TAG, "getCity");
        return "";
    }

    public int getCurBatteryLev() {
        BatteryManager battery = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        return battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public String getDnid() {
        LogUtils.logInfo(TAG, "getDnid");
        return "";
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public String getImei() {
        LogUtils.logInfo(TAG, "getImei");
        return "";
    }

    public String getImsi() {
        LogUtils.logInfo(TAG, "getImsi");
        return "";
    }

    public String getIp() {
        LogUtils.logInfo(TAG, "getIp");
        return "";
    }

    public int getIsHarmonyOs() {
        LogUtils.logInfo(TAG, "getIsHarmonyOs");
        return 0;
    }

    public String getLsn() {
        LogUtils.logInfo(TAG, "getLsn");
        return "";
    }

    public int getMusicVolume() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getNetState() {
        LogUtils.logInfo(TAG, "getNetState");
        return 0;
    }

    public String getOaid() {
        return IdProviderReflector.getPrimaryId(activity);
    }

    public String getOpenGLVersion() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public String getPkgName() {
        LogUtils.logInfo(TAG, "getPkgName");
        return "";
    }

    public String getPrjid() {
        LogUtils.logInfo(TAG, "getPrjid");
        return "";
    }

    public String getSignature() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return HashUtils.hashBytes(info.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getUuid() {
        LogUtils.logInfo(TAG, "getUuid");
        return "";
    }

    public String getVerName() {
        LogUtils.logInfo(TAG, "getVerName");
        return "";
    }

    public String getWifiSSID() {
        LogUtils.logInfo(TAG, "getWifiSSID");
        return "";
    }

    public boolean grantedPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void notifyNotification(int id, String title, long delay, int type, HashMap<String,String> extra) {
        LogUtils.logInfo(TAG, "notifyNotification " + id + " " + title + " in " + delay + " ms, type " + type + " " + extra);
        final Context context = activity.getApplicationContext();
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = context.getPackageName();
        nm.createNotificationChannel(new NotificationChannel(channel, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        final Notification notification = new Notification.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentIntent(PendingIntent.getActivity(context, id, context.getPackageManager().getLaunchIntentForPackage(channel), PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        notifyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nm.notify(id, notification);
            }
        }, delay);
    }

    public void openAppraise() {
        LogUtils.logInfo(TAG, "openAppraise");
    }

    public void openDB() {
        LogUtils.logInfo(TAG, "openDB");
    }

    public int openDeepLink(String xyxPackDeepLink) {
        LogUtils.logInfo(TAG, "openDeepLink");
        return 0;
    }

    public void openMarket(String name) {
        LogUtils.logInfo(TAG, "openMarket");
    }

    public void openMarketPlus(String gameId, String pkgName) {
        LogUtils.logInfo(TAG, "openMarketPlus");
    }

    public boolean openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
        return true;
    }

    public void requestPermissions(String permission) {
        // request code 1: the activity tells Unity granted / denied for good / denied (onRequestPermissionsResult)
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
    }

    public void shockPhone() {
        vibrator().vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK));
    }

    public void shockPhoneTime(long time) {
        vibrator().vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    private Vibrator vibrator() {
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void showToast(String message) {
        ToastUtil.showToast(activity, message);
    }


    // ---- Notices/dialogs/web ----
    public void OpenWebGLGame(String url) {
        LogUtils.logInfo(TAG, "OpenWebGLGame");
    }

    public void applicationExit() {
        LogUtils.logInfo(TAG, "applicationExit");
        if (exitCallback != null) {
            exitCallback.onExit();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    public void openActivityNotice() {
        LogUtils.logInfo(TAG, "openActivityNotice");
    }

    public void openActivityPage() {
        LogUtils.logInfo(TAG, "openActivityPage");
    }

    public void openActivityWeb(String title, String url) {
        LogUtils.logInfo(TAG, "openActivityWeb");
    }

    public void openClientCenter(String gameId, String pkgName, boolean hasNotch) {
        LogUtils.logInfo(TAG, "openClientCenter");
    }

    public void openDialogWeb(String title, String url) {
        LogUtils.logInfo(TAG, "openDialogWeb");
    }

    public void openExitGame() {
        LogUtils.logInfo(TAG, "openExitGame");
    }

    public void openFeedback() {
        LogUtils.logInfo(TAG, "openFeedback");
    }

    public void openFeedback(String info) {
        LogUtils.logInfo(TAG, "openFeedback");
    }

    public void openInnerUrl(String url) {
        LogUtils.logInfo(TAG, "openInnerUrl");
    }

    public void openMoreGame() {
        LogUtils.logInfo(TAG, "openMoreGame");
    }

    public void openPrivacyPolicy() {
        LogUtils.logInfo(TAG, "openPrivacyPolicy");
    }

    public void openQuestionH5(String adId) {
        LogUtils.logInfo(TAG, "openQuestionH5");
    }

    public void openQuestionnaire(String adID) {
        LogUtils.logInfo(TAG, "openQuestionnaire");
    }

    public void openSurveyH5(String adId) {
        LogUtils.logInfo(TAG, "openSurveyH5");
    }

    public void openUrl(String url) {
        LogUtils.logInfo(TAG, "openUrl");
    }

    public void openUserAgreement() {
        LogUtils.logInfo(TAG, "openUserAgreement");
    }

    public void openUserAgreementByWeb() {
        LogUtils.logInfo(TAG, "openUserAgreementByWeb");
    }

    public void openUserAgreementNoCompany() {
        LogUtils.logInfo(TAG, "openUserAgreementNoCompany");
    }
}
