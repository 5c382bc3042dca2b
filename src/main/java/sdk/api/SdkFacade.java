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
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.common.base.util.MetaDataUtil;

import ad.support.Logger2;
import app.util.LogUtils;
import app.ads.banner.core.DensityUtil.ToastUtil;
import app.core.text.codec.strings.StringDecoder;
import app.idcard.IdCardValidator;
import app.intent.LauncherFactory;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import app.download.worker.TaskCacheManager;
import app.network.util.NetworkUtils;
import app.idcard.SettingsStore;
import app.deviceid.DeviceIdHelper;
import app.service.ServiceManager;
import app.sdk.core.common.service.api.NoticeService;
import app.util.DeviceInfo3;
import com.device.DeviceInfo;
import org.greenrobot.eventbus.EventBus;
import ad.support.HashUtils;
import ads.reflect.DeviceUtils;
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
        return noticeService().getState();
    }

    // the real-name notice service (app/idcard/ServiceBridge, from the service table): state, and the notice
    private NoticeService noticeService() {
        return ServiceManager.get(NoticeService.class).get(0);
    }

    public void certification(String name, String idCard) {
        // the activity reads the answer (code 24): a message that is not the certifier's JSON counts as not certified
        String msg = IdCardValidator.validateIdCard(idCard);
        if (StringDecoder.decode(new byte[]{}, 156).equals(msg)) {
            SettingsStore.getInstance(activity).setSavedName(name);
            storeAgeLevel(name, idCard);
        }
        EventBus.getDefault().post(new Template(24, msg));
    }

    // The real-name result the minors' spending cap reads (app.notice.ActivityUtils): a real-name mark and the age in years
    private static void storeAgeLevel(String name, String idCard) {
        String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12); // 15-digit cards: born 19xx
        java.util.Calendar now = java.util.Calendar.getInstance();
        int today = (now.get(java.util.Calendar.MONTH) + 1) * 100 + now.get(java.util.Calendar.DAY_OF_MONTH);
        int age = now.get(java.util.Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4)) - (today < Integer.parseInt(birth.substring(4)) ? 1 : 0);
        app.util.SpStore.putString(sdk.strings.data.codec.impl.StringDecoder.decode(new byte[0], 106), name);
        app.util.SpStore.putString(sdk.strings.data.codec.impl.StringDecoder2.decode(new byte[0], 87), String.valueOf(age));
        app.notice.PaySdkManager.getSharedInstance().paySdk.level = -1;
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

    // The channel account's info, as getUserInfo answers it (code 1)
    public void getUserSysInfo(String type) {
        getUserInfo(0, userInfoPost());
    }

    // The WeChat agent's user info, fetched again (code 1)
    public void getWeChatInfo(int UESERID) {
        final ResultCallback post = userInfoPost();
        social().updateUserInfo(1, new i1iiI1Ii.ii1iiIII.lifecycle.ConfigCallback() {
            @Override
            public void onConfigLoaded(i1iiI1Ii.ii1iiIII.lifecycle.DataBundle result) {
                HashMap<String, String> values = new HashMap<>();
                if (result != null) {
                    result.copyTo(values);
                }
                post.onResult(result != null && !values.isEmpty(), new org.json.JSONObject(values).toString());
            }
        });
    }

    private static ResultCallback userInfoPost() {
        return new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                EventBus.getDefault().post(new Template(1, isSuccess, msg));
            }
        };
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
        try {
            noticeService().showNotice(activity);
        } catch (InterruptedException e) {
            LogUtils.logDebugThrowable(TAG, "openAuth", e);
        }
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
        noticeService().setState(close ? 1 : 0);
    }

    public void share(HashMap<String,String> arg) {
        social().share(arg);
    }


    // ---- Pay/orders/fees ----
    // Paid orders the game has not yet confirmed as delivered: kept in preferences (StatusSyncManager) by trade id
    private static final String UNSHIPPED = "pay_unshipped";
    private static final String CONSUME_SWITCH = "pay_consume_switch";
    private String lastPayFail;

    private static app.notice.StatusSyncManager orders() {
        return app.notice.StatusSyncManager.getInstance();
    }

    private static org.json.JSONObject orderJson(app.notice.ConfigData data) {
        org.json.JSONObject order = new org.json.JSONObject();
        try {
            order.put("orderId", data.getMaxLimit()).put("payType", data.getOffset()).put("price", data.getCount())
                    .put("product", data.getLabel()).put("tradeId", data.getHeader()).put("userData", data.getTag())
                    .put("message", data.getMessage());
        } catch (org.json.JSONException e) {
            LogUtils.logDebugThrowable(TAG, "orderJson", e);
        }
        return order;
    }

    private static org.json.JSONArray unshippedOrders() {
        org.json.JSONArray list = new org.json.JSONArray();
        for (Object value : orders().getEntries(UNSHIPPED).values()) {
            try {
                list.put(new org.json.JSONObject(String.valueOf(value)));
            } catch (org.json.JSONException e) {
                LogUtils.logDebugThrowable(TAG, "unshippedOrders", e);
            }
        }
        return list;
    }

    // The pay result as the activity reads it: paid, cancelled or failed; order id; message; trade id
    private static void postPayResult(int code, int orderId, String message, String tradeId) {
        String state = code == 0 ? sdk.guard.strings.codec.impl.StringDecoder.decode(new byte[]{}, 237)
                : code == 2 ? sdk.guard.strings.codec.impl.StringDecoder2.decode(new byte[]{}, 228)
                : sdk.guard.strings.codec.impl.StringDecoder2.decode(new byte[]{}, 48);
        EventBus.getDefault().post(new Template(11, state, orderId, message, tradeId));
    }

    private static app.notice.ConfigLoader feeConfig() {
        return app.sdk.client.base.util.ConfigLoader.getInstance(app.event.config.SdkCore.getInstance().getDisplayContext()).loader;
    }

    private static String feeItems() {
        org.json.JSONArray list = new org.json.JSONArray();
        for (app.notice.ConfigLoader.Item item : feeConfig().items) {
            list.put(item.describe());
        }
        return list.toString();
    }

    // A recorded order by trade id, "" when none
    private static String recordedOrder(String tradeId) {
        Object order = orders().getEntries(UNSHIPPED).get(tradeId);
        return order == null ? "" : String.valueOf(order);
    }

    public void checkOrderId(String payNo) {
        EventBus.getDefault().post(new Template(26, "checkOrderId", recordedOrder(payNo)));
    }

    // The game confirms delivery of a paid order: it leaves the records; answers the order, or "" if unknown
    public String consumePayOrder(String orderId) {
        String order = recordedOrder(orderId);
        orders().removeEntry(UNSHIPPED, orderId);
        return order;
    }

    public int getChargeStatus() {
        return DeviceInfo.getChargePlugType();
    }

    public boolean getConsumeOrderSwitch() {
        return app.util.SpStore.getBoolean(CONSUME_SWITCH, false);
    }

    public String getDefaultFeeInfo() {
        return feeItems();
    }

    public String getDefaultFeeItem(int i) {
        return getFeeItemByTypeAndId(getDefaultPayType(), i);
    }

    public void reportPayResult(String orderID, int payType, int payPrice, int paySource) {
        app.lifecycle.AppLifecycleManager.getInstance().onPayResult(payType, payPrice);
    }

    public int getDefaultPayType() {
        return app.notice.PaySdkManager.getSharedInstance().getDefaultPayType();
    }

    public String getFeeInfoByType(int type) {
        return feeItems();
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        app.notice.ConfigLoader.Item item = feeConfig().findItemById(id);
        return item == null ? "" : item.describe();
    }

    public void getLostOrderData() {
        EventBus.getDefault().post(new Template(26, "getLostOrderData", unshippedOrders().toString()));
    }

    public void getLostOrderDataV3() {
        getLostOrderData();
    }

    public int getMarketType() {
        return app.notice.PaySdkManager.getSharedInstance().getMarketType();
    }

    public void getOrderData(String PayNo) {
        EventBus.getDefault().post(new Template(26, "getOrderData", recordedOrder(PayNo)));
    }

    public void getOrderDataV3(String PayNo) {
        getOrderData(PayNo);
    }

    public void getProdouctData() {
        EventBus.getDefault().post(new Template(26, "getProdouctData", getDefaultFeeInfo()));
    }

    public void getProdouctDataV3() {
        getProdouctData();
    }

    public String getUnshippedOrderList() {
        return unshippedOrders().toString();
    }

    public void getUnshippedOrderListInThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new Template(26, "getUnshippedOrderList", getUnshippedOrderList()));
            }
        }).start();
    }

    public boolean isBillingPointExist(String name) {
        for (app.notice.ConfigLoader.Item item : feeConfig().items) {
            if (name != null && (name.equals(item.getLabel()) || name.equals(item.getTag()))) {
                return true;
            }
        }
        return false;
    }

    public boolean isPayReady() {
        return app.notice.PaySdkManager.getSharedInstance().isPayTypeAvailable(getDefaultPayType());
    }

    // An order given as the order record's own keys (ConfigData)
    public void orderPay(HashMap<String,String> arg1) {
        submitPayOrder(new app.notice.ConfigData(arg1));
    }

    public void orderPay(String arg1) {
        orderPay(Integer.parseInt(arg1));
    }

    public void orderPay(int arg1) {
        orderPay(arg1, getDefaultPayType(), "");
    }

    public void orderPay(int arg1, HashMap<String,String> payType) {
        app.notice.ConfigData data = new app.notice.ConfigData(payType);
        data.setOffset(arg1);
        submitPayOrder(data);
    }

    public void orderPay(int arg1, String payType) {
        orderPay(arg1, getDefaultPayType(), payType);
    }

    public void orderPay(int arg1, int payType) {
        orderPay(arg1, payType, "");
    }

    public void orderPay(int id, int payType, String useData) {
        // the fee item's price and product from the game's config; no item: price 0 (refused)
        app.notice.ConfigLoader.Item item = feeConfig().findItemById(id);
        submitPayOrder(id, item == null ? 0 : item.getCount(), payType, item == null ? "" : item.getLabel(), useData, "");
    }

    public void orderPay(int price, int payType, String gameRole, String gameServer, int serverId, String username, String coin, String extral) {
        submitPayOrder(price, price, payType, "", extral, "");
    }

    // Order to PaySdkManager (cap check, channel plugin, billing); its result goes to Unity as code 11
    private boolean payListening = false;

    private void submitPayOrder(int id, int price, int payType, String product, String useData, String tradeId) {
        app.notice.ConfigData data = new app.notice.ConfigData();
        data.setMaxLimit(id);
        data.setCount(price);
        data.setOffset(payType);
        data.setLabel(product);
        data.setHeader(tradeId);
        data.setTag(useData);
        submitPayOrder(data);
    }

    private void submitPayOrder(app.notice.ConfigData data) {
        app.notice.PaySdkManager manager = app.notice.PaySdkManager.getSharedInstance();
        if (!payListening) {
            payListening = true;
            manager.setOrderListener(new app.notice.PaySdkManager.OrderListener() {
                @Override
                public void onOrder(app.notice.ConfigData data) {
                    if (data.getCode() == 0 && getConsumeOrderSwitch()) {
                        orders().putEntry(UNSHIPPED, data.getHeader(), orderJson(data).toString());
                    }
                    lastPayFail = data.getCode() == 0 ? null : data.getMessage();
                    postPayResult(data.getCode(), data.getMaxLimit(), data.getMessage(), data.getHeader());
                }

                @Override
                public void onPluginSelected(com.u.cmr.ChannelAdapter plugin) {
                }
            });
        }
        if (data.getHeader().isEmpty()) {
            // the trade id the channel bills and reports the order under
            data.setHeader(data.getMaxLimit() + "-" + System.currentTimeMillis());
        }
        manager.processOrder(data);
    }

    public void orderPay(int price, int payType, String gameRole, String gameServer, int serverId, String username, String coin, String token, String extral) {
        submitPayOrder(price, price, payType, "", extral, token);
    }

    public void orderPay(int id, int payType, int source, String useData) {
        orderPay(id, payType, useData);
    }

    public void orderPayWithType(int orderId, int paySrc, int payType, String token) {
        orderPay(orderId, payType, token);
    }

    // Paid orders not yet confirmed go to the game again as paid
    public void replenishmentPayOrder() {
        org.json.JSONArray list = unshippedOrders();
        for (int i = 0; i < list.length(); i++) {
            org.json.JSONObject order = list.optJSONObject(i);
            postPayResult(0, order.optInt("orderId"), order.optString("message"), order.optString("tradeId"));
        }
    }

    public void setConsumeOrderSwitch(boolean s) {
        app.util.SpStore.putBoolean(CONSUME_SWITCH, s);
    }

    public void setPayWxFirst() {
        LogUtils.logInfo(TAG, "setPayWxFirst");
    }

    public void setPayZfbFirst() {
        LogUtils.logInfo(TAG, "setPayZfbFirst");
    }

    // The spend-cap notice dialog with the last failed order's message
    public void showPayFailDialog() {
        if (lastPayFail != null) {
            app.notice.PaySdkManager.getSharedInstance().paySdk.showDialog(lastPayFail);
        }
    }

    public void updateOrderState(String orderID) {
        consumePayOrder(orderID);
    }

    public void updateOrderStateV3(String orderID) {
        consumePayOrder(orderID);
    }


    // ---- Ads ----
    // Ads open by position name through the slot core (AdManager, as AdBridge does for the native side);
    // what each ad reports goes back to the activity: a click and the finished result as MediaItem, the
    // start as code 20, message-ad results as 21, splash results as 25.
    private int hideAdFlag;
    private final java.util.HashSet<String> msgAds = new java.util.HashSet<>();
    private final ads.reward.slot.AdManager.Listener adListener = (info, event, ok) -> {
        String name = info.getAdName();
        if (event == ads.reward.slot.AdManager.EVENT_SHOW) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new Template(20, true, name));
        } else if (event == ads.reward.slot.AdManager.EVENT_CLICK || event == ads.reward.slot.AdManager.EVENT_FINISH) {
            MediaItem item = new MediaItem(name, info.getId(), info.getAdType(), info.getAdUnitId(), info.getAdType(),
                    info.getAdType(), ok ? 0 : 1, 0, ads.reward.slot.AdInfo.DEFAULT_PLATFORM, info.getAdSource(), false);
            item.eventType = event;
            item.resultCode = ok ? 0 : 1;
            if (event == ads.reward.slot.AdManager.EVENT_FINISH && msgAds.remove(name)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new Template(21, item.toString()));
            } else if (event == ads.reward.slot.AdManager.EVENT_FINISH && ads.reward.slot.AdInfo.TYPE_SPLASH.equals(info.getAdType())) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new Template(25, name, String.valueOf(ok)));
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(item);
            }
        }
    };

    private ads.reward.slot.AdManager ads() {
        ads.reward.slot.AdManager manager = ads.reward.slot.AdManager.getInstance();
        manager.listener = adListener;
        manager.start();
        return manager;
    }

    public void closeAd(String arg) {
        ads().close(arg);
    }

    public void closeAutoPos(String mArgs) {
        ads().removeItem(mArgs);
    }

    public void closeMSGAD(String mArgs) {
        ads().close(mArgs);
    }

    public String getAdPositionParam(String key, String posID) {
        ads.reward.slot.ParamStore position = ads().getPosition(posID);
        String value = position == null ? null : position.params.get(key);
        return value == null ? "" : value;
    }

    public int getBannerHeight(String type) {
        android.widget.FrameLayout container = ads().getContainer(type);
        return container == null || container.getChildCount() == 0 ? 0 : container.getChildAt(0).getHeight();
    }

    public int getGiftCtrlFlagUse(int id) {
        return ads().getValue(id);
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public int getVideoLimitOpenNum() {
        return ads().getValue(ads.reward.slot.AdManager.EVENT_FINISH);
    }

    public boolean isAdBeOpenInLevel(String name, int level) {
        String minLevel = getAdPositionParam("level", name);
        return ads().getPosition(name) != null && (minLevel.isEmpty() || level >= Integer.parseInt(minLevel));
    }

    public boolean isAdReady(String name) {
        return ads().isReady(name);
    }

    public boolean isAdTypeExist(String adKey) {
        return ads().getPosition(adKey) != null;
    }

    public void openAd(String arg) {
        ads().show(arg);
    }

    public void openAd(String arg1, int arg2, int right, int top, int bottom) {
        placeContainer(arg1, arg2, top, right, bottom);
        ads().show(arg1);
    }

    // Puts a position's container at the given margins before it opens.
    private void placeContainer(String name, int left, int top, int right, int bottom) {
        android.widget.FrameLayout container = ads().getContainer(name);
        if (container != null) {
            android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            container.setLayoutParams(params);
        }
    }

    public void openAutoPos(String arg2) {
        ads().enqueue(arg2);
    }

    public void openYsAd(String name, int x, int y, int width, int height) {
        openYsAdLimitSize(name, 0, x, y, width, height);
    }

    public void openYsAdLimitSize(String name, int type, int x, int y, int width, int height) {
        android.widget.FrameLayout container = ads().getContainer(name);
        if (container != null) {
            android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.width = width;
            params.height = height;
            params.setMargins(x, y, 0, 0);
            container.setLayoutParams(params);
        }
        ads().show(name);
    }

    public void setHideAdFlag(int flag) {
        hideAdFlag = flag;
    }

    public void showMsgAD(String mArgs, String arg2) {
        msgAds.add(mArgs);
        ads().deliver(mArgs);
    }

    public void updateADCfg() {
        ads().start();
    }

    public void xyxAdClickExposure(boolean localType, String adType) {
        ads.reward.slot.AdInfo.reportAdEvent("xyx", localType ? ads.reward.slot.AdInfo.AdCallbackKind.CLICK
                : ads.reward.slot.AdInfo.AdCallbackKind.SHOW, adType);
    }


    // ---- Analytics ----
    private static com.k.qd.AnalyticsHub analyticsHub() {
        return com.k.qd.AnalyticsHub.getInstance();
    }

    private static android.content.Context analyticsContext() {
        return app.event.config.SdkCore.getInstance().getApplication();
    }

    public void TJChargeResult(String orderID) {
        LogUtils.logInfo(TAG, "TJChargeResult");
    }

    public void TJCustomEvent(String eventID) {
        analyticsHub().event(analyticsContext(), eventID);
    }

    public void TJCustomEvent(String eventID, HashMap<String,String> params) {
        analyticsHub().event(analyticsContext(), eventID, params);
    }

    public void TJCustomEvent(String eventID, String params) {
        analyticsHub().event(analyticsContext(), eventID, params);
    }

    public void TJEventValue(String eventID, HashMap<String,String> params, int value) {
        analyticsHub().eventValue(analyticsContext(), eventID, params, value);
    }

    public void TJPay(double cash, double coin, int paySource) {
        analyticsHub().pay(cash, coin, paySource);
    }

    public void TJPayAndBuy(double cash, String item, int count, double price, int source) {
        analyticsHub().pay(cash, item, count, price, source);
    }

    public void bonus(String eventID, int count, double price, int paySource) {
        analyticsHub().bonus(eventID, count, price, paySource);
    }

    public void bonus(double money, int source) {
        analyticsHub().bonus(money, source);
    }

    public void buy(String item, int count, double price) {
        analyticsHub().buy(item, count, price);
    }

    public void exposure(String topic, String msg) {
        analyticsHub().event(analyticsContext(), topic, msg);
    }

    public void getReportUserData() {
        server(23, "getReportUserData");
    }

    public void kafkaReport(int mSourceMid, String json) {
        server(-1, "kafkaReport", mSourceMid, json);
    }

    public void onPageEnd(String pageName) {
        analyticsHub().onPageEnd(pageName);
    }

    public void onPageStart(String pageName) {
        analyticsHub().onPageStart(pageName);
    }

    public void profileSignIn(String provider, String accId) {
        analyticsHub().profileSignIn(provider, accId);
    }

    public void profileSignOff() {
        analyticsHub().profileSignOff();
    }

    public void reportAbTestAction(String gameIndex) {
        server(-1, "reportAbTestAction", gameIndex);
    }

    public void reportBalance(int type, int balance) {
        server(-1, "reportBalance", type, balance);
    }

    public void reportUserData(String key) {
        server(23, "reportUserData", key);
    }

    public void reportUserGameInfo(String userInfo, String awardList, int remainCoins, String totalIncomeCoins, String dayIncomeCoins, String dayRemainChance, int examQuesIds, int examNeedCoins, String extra) {
        server(23, "reportUserGameInfo", userInfo, awardList, remainCoins, totalIncomeCoins, dayIncomeCoins, dayRemainChance, examQuesIds, examNeedCoins, extra);
    }

    public void setTjParameter(String json) {
        analyticsHub().trackCustomParameter(json);
    }

    public void setTrackArtifact(String json) {
        server(-1, "setTrackArtifact", json);
    }

    public void use(String item, int count, double price) {
        analyticsHub().use(item, count, price);
    }


    // ---- Level events ----
    public void failLevel(String levelId, String reason) {
        analyticsHub().failLevel(levelId, reason);
    }

    public void finishLevel(String levelId, String isFail) {
        analyticsHub().finishLevel(levelId, isFail);
    }

    public void setSceneName(String name) {
        server(-1, "setSceneName", name);
    }

    public void startLevel(String levelId) {
        analyticsHub().startLevel(levelId);
    }

    public void sumbitRankData(String rankKey, int rankNumber, int timeStamp, int extraValue, int reserved1) {
        server(-1, "sumbitRankData", rankKey, rankNumber, timeStamp, extraValue, reserved1);
    }


    // ---- Config/switches/update ----
    public boolean CDKeyIsSupport() {
        return Boolean.parseBoolean(app.settings.Settings2.shared().getFlag("cdKeySupport", false));
    }

    public void gameHolidays() {
        server(-1, "gameHolidays");
    }

    public String getAssetsFileData(String fileName) {
        String data = new app.notice.ConfigLoader().readResource(activity, fileName);
        return data == null ? "" : data;
    }

    public boolean getAuditSwitch() {
        return Boolean.parseBoolean(app.settings.Settings2.shared().getFlag("auditSwitch", false));
    }

    public String getAutoNodeInfo() {
        String answer = serverAnswer("setNodeInfo");
        return answer == null ? "" : answer;
    }

    public void getBlackConfig(String callUrl) {
        server(4, "getBlackConfig", callUrl);
    }

    public int getButtonType(int type) {
        return Integer.parseInt(app.settings.Settings2.shared().getString("buttonType" + type, "0"));
    }

    public String getConfigValue(String key) {
        return app.settings.Settings2.shared().getString(key, "");
    }

    public String getConfigVigameValue(String key) {
        return app.settings.Settings2.shared().getValue(key);
    }

    public String getCustomSwitch(String switchName) {
        return app.settings.Settings2.shared().getFlag(switchName, false);
    }

    public String getLaunchOption() {
        return new org.json.JSONObject(deeplinkParams).toString();
    }

    public void getMailConfig(String callUrl) {
        server(3, "getMailConfig", callUrl);
    }

    public String getNativeData(String key) {
        return app.settings.Settings2.shared().getValue(key);
    }

    public int getQuestionResState() {
        return serverAnswer("getQuestionWinConfig") == null ? 0 : 1;
    }

    public void getQuestionWinConfig() {
        server(13, "getQuestionWinConfig");
    }

    public String getRedPacketSwitch() {
        return app.settings.Settings2.shared().getString("redPacketSwitch", "0");
    }

    public int getSurveyResState() {
        return serverAnswer("getSurveyWinConfig") == null ? 0 : 1;
    }

    public void getSurveyVerForNet() {
        server(16, "getSurveyVerForNet");
    }

    public void getSurveyWinConfig() {
        server(16, "getSurveyWinConfig");
    }

    public String getTasksActvitys() {
        LogUtils.logInfo(TAG, "getTasksActvitys");
        return "";
    }

    public String getUpdateInfo() {
        app.download.dialog.ServerConfig info = app.download.dialog.UpdateDialog.getInstance().taskInfo;
        return info == null ? "" : info.json;
    }

    public void getVerForNet() {
        server(17, "getVerForNet");
    }

    public String getXyxConfigString() {
        String answer = serverAnswer("requestXyxConfig");
        return answer == null ? "" : answer;
    }

    public void hideUpdateWin() {
        app.download.dialog.UpdateDialog.getInstance().hidden = true;
    }

    public void initGameConfig(int type) {
        LogUtils.logInfo(TAG, "initGameConfig");
    }

    public boolean isMoreGameBtn() {
        return app.notice.PaySdkManager.getSharedInstance().isMoreGame();
    }

    public boolean isSupportExit() {
        return app.notice.PaySdkManager.getSharedInstance().isExitGame();
    }

    public String nativeGetConfigString() {
        String xml = app.settings.Settings2.shared().store.loader.getXmlText();
        return xml == null ? "" : xml;
    }

    public void pullLaunchAppList(String info) {
        server(-1, "pullLaunchAppList", info);
    }

    public boolean redeemEnable() {
        return Boolean.parseBoolean(app.settings.Settings2.shared().getFlag("redeemEnable", false));
    }

    public void requestXyxConfig(String sendStr) {
        server(-1, "requestXyxConfig", sendStr);
    }

    public void setDomainType(int type) {
        server(-1, "setDomainType", type);
    }

    public void setForceUpdate(boolean hasFooter) {
        app.download.dialog.UpdateDialog.getInstance().forceUpdate = hasFooter;
    }

    public void setGameName(String gameName) {
        server(-1, "setGameName", gameName);
    }

    public void setNodeInfo(String nodeInfo) {
        server(-1, "setNodeInfo", nodeInfo);
    }

    public String wordFilter(String word) {
        String list = serverAnswer("wordFilterUpdate");
        if (list == null) {
            return word;
        }
        try {
            JSONArray words = new JSONArray(list);
            for (int i = 0; i < words.length(); i++) {
                String bad = words.getString(i);
                word = word.replace(bad, new String(new char[bad.length()]).replace('\0', '*'));
            }
        } catch (JSONException e) {
            LogUtils.logDebugThrowable(TAG, "wordFilter", e);
        }
        return word;
    }

    public void wordFilterUpdate() {
        server(-1, "wordFilterUpdate");
    }


    // ---- Server: invite/pvp/netCash/gameSystem/cash/CDKey/integral/hb ----
    // The game server's base URL is the manifest meta-data below; setGameSystemUrl sets the game-system one.
    private static final String SERVER_URL_KEY = "game_server_url";
    private final ExecutorService serverExecutor = Executors.newSingleThreadExecutor();
    // the last answer of each action: the value-returning members answer from it
    private final HashMap<String, String> serverAnswers = new HashMap<>();
    private String gameSystemUrl;

    private void server(int code, String action, Object... args) {
        serverAt(MetaDataUtil.getMetaDataString(activity, SERVER_URL_KEY), code, action, args);
    }

    // gameSystem* go to the URL setGameSystemUrl set (the game server's until then); they have no result code
    private void gameSystem(String action, Object... args) {
        serverAt(gameSystemUrl != null ? gameSystemUrl : MetaDataUtil.getMetaDataString(activity, SERVER_URL_KEY), -1, action, args);
    }

    // Sends the action and its args (a JSON array) to base/action and posts the answer under code.
    private void serverAt(final String base, final int code, final String action, Object... args) {
        final JSONArray body = new JSONArray();
        for (Object arg : args) {
            body.put(arg instanceof HashMap ? new JSONObject((HashMap<?, ?>) arg) : arg);
        }
        serverExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(base + "/" + action).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    out.close();
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException(action + " HTTP " + conn.getResponseCode());
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        buf.write(chunk, 0, n);
                    }
                    in.close();
                    answer = buf.toString("UTF-8");
                    synchronized (serverAnswers) {
                        serverAnswers.put(action, answer);
                    }
                } catch (Exception e) {
                    LogUtils.logDebugThrowable(TAG, action, e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                LogUtils.logInfo(TAG, action + " " + body + " -> " + answer);
                postServerResult(code, action, answer);
            }
        });
    }

    private String serverAnswer(String action) {
        synchronized (serverAnswers) {
            return serverAnswers.get(action);
        }
    }

    // Posts the answer (null: failed) as the activity reads the code; stat 0 = success, 1 = failure.
    private void postServerResult(int code, String action, String answer) {
        boolean ok = answer != null;
        int stat = ok ? 0 : 1;
        String msg = ok ? answer : "";
        switch (code) {
            case 3:
                EventBus.getDefault().post(new Template(code, ok));
                break;
            case 4:
                EventBus.getDefault().post(new Template(code, msg, stat));
                break;
            case 5:
                // callBackType 1 = cash out, 2 = cash config
                EventBus.getDefault().post(new Template(code, "cashMoney".equals(action) ? 1 : 2, stat, msg));
                break;
            case 6:
            case 13:
            case 16:
                EventBus.getDefault().post(new Template(code, String.valueOf(stat), msg));
                break;
            case 7:
            case 8:
            case 12:
            case 15:
                EventBus.getDefault().post(new Template(code, stat, action, msg));
                break;
            case 14:
                EventBus.getDefault().post(new Template(code, String.valueOf(stat), action, msg));
                break;
            case 17:
                EventBus.getDefault().post(new Template(code, msg));
                // an answer that names a package is offered as an update
                app.download.dialog.ServerConfig update = new app.download.dialog.ServerConfig(msg);
                if (!android.text.TextUtils.isEmpty(update.getUrl())) {
                    app.download.dialog.UpdateDialog.getInstance().show(activity, update, false);
                }
                break;
            case 23:
                EventBus.getDefault().post(new Template(code, String.valueOf(stat), stat, msg));
                break;
            default:
                break;
        }
    }

    public void cashMoney(int arg1, String arg2, String arg3, float arg4, int arg5) {
        server(5, "cashMoney", arg1, arg2, arg3, arg4, arg5);
    }

    public void gameSystemBind(String gameID, String KEY, String UUID, String CODE, String oldCode, int type) {
        gameSystem("gameSystemBind", gameID, KEY, UUID, CODE, oldCode, type);
    }

    public void gameSystemLogin(int arg0, String account, String gameID, String KEY, String UUID, int level, int coins, int win, int charm, HashMap<String,String> extraMap, String extra1, String extra2, String extra3) {
        gameSystem("gameSystemLogin", arg0, account, gameID, KEY, UUID, level, coins, win, charm, extraMap, extra1, extra2, extra3);
    }

    public void gameSystemLogin(int arg0, String account, String gameID, String KEY, String UUID, int level, int coins, int win, int charm, String extraMap, String extra1, String extra2, String extra3) {
        gameSystem("gameSystemLogin", arg0, account, gameID, KEY, UUID, level, coins, win, charm, extraMap, extra1, extra2, extra3);
    }

    public void gameSystemReport(int arg0, String gameID, int level, int coins, int win, HashMap<String,String> extra, String KEY, String UUID) {
        gameSystem("gameSystemReport", arg0, gameID, level, coins, win, extra, KEY, UUID);
    }

    public void gameSystemReport(int arg0, String gameID, int level, int coins, int win, String extra, String KEY, String UUID) {
        gameSystem("gameSystemReport", arg0, gameID, level, coins, win, extra, KEY, UUID);
    }

    public void getCashConfig() {
        server(5, "getCashConfig");
    }

    public void getChatList() {
        server(-1, "getChatList");
    }

    public void getDhmInfo(String code) {
        server(14, "getDhmInfo", code);
    }

    public void getHbGroupMsg(int inviteID, String resName) {
        server(12, "getHbGroupMsg", inviteID, resName);
    }

    public void getIntegralData() {
        server(6, "getIntegralData");
    }

    public void getInviteDevoteList(int page, int pageSize) {
        server(8, "getInviteDevoteList", page, pageSize);
    }

    public void getInviteDrawList(int page, int pageSize) {
        server(8, "getInviteDrawList", page, pageSize);
    }

    public void getInviteInfo() {
        server(8, "getInviteInfo");
    }

    public void inviteADReport(int level) {
        server(8, "inviteADReport", level);
    }

    public void inviteBindWX(String code, String KEY, String UUID, String fromCode) {
        server(8, "inviteBindWX", code, KEY, UUID, fromCode);
    }

    public void inviteGetRankInfo() {
        server(8, "inviteGetRankInfo");
    }

    public void inviteLogin() {
        server(8, "inviteLogin");
    }

    public void invitePassReport(int level) {
        server(8, "invitePassReport", level);
    }

    public void inviteShare() {
        server(8, "inviteShare");
    }

    public void inviteVisit() {
        server(8, "inviteVisit");
    }

    public void inviteWithDraw(int reserve, float money) {
        server(8, "inviteWithDraw", reserve, money);
    }

    public void netCashAwardCoins(int coin) {
        server(7, "netCashAwardCoins", coin);
    }

    public void netCashBindAL(String name) {
        server(7, "netCashBindAL", name);
    }

    public void netCashBindWX(String code, String KEY, String UUID, String devInfo) {
        server(7, "netCashBindWX", code, KEY, UUID, devInfo);
    }

    public void netCashCustomWithDraw(String withdrawName, float amount) {
        server(7, "netCashCustomWithDraw", withdrawName, amount);
    }

    public void netCashEnterWallet() {
        server(7, "netCashEnterWallet");
    }

    public void netCashGetCoins() {
        server(7, "netCashGetCoins");
    }

    public void netCashGetNewWithDraw(String typeStr, String goodsName, float rate) {
        server(7, "netCashGetNewWithDraw", typeStr, goodsName, rate);
    }

    public void netCashGetPiggly() {
        server(7, "netCashGetPiggly");
    }

    public void netCashGetPigglyInfo() {
        server(7, "netCashGetPigglyInfo");
    }

    public void netCashGetRecordRequire(String type) {
        server(7, "netCashGetRecordRequire", type);
    }

    public void netCashGetRequireWithDraw(String typeStr, String goodsName, float rate) {
        server(7, "netCashGetRequireWithDraw", typeStr, goodsName, rate);
    }

    public void netCashGetRequireWithDraw(String typeStr, String goodsName, int rate) {
        server(7, "netCashGetRequireWithDraw", typeStr, goodsName, rate);
    }

    public void netCashGetUserInfo(String accessToken, String openid) {
        server(7, "netCashGetUserInfo", accessToken, openid);
    }

    public void netCashGetWithDrawConfig() {
        server(7, "netCashGetWithDrawConfig");
    }

    public void netCashLimitWithdraw(String type, int limitValue, float rate) {
        server(7, "netCashLimitWithdraw", type, limitValue, rate);
    }

    public void netCashLogin() {
        server(7, "netCashLogin");
    }

    public void netCashQuickAward(int mCoins, String signId, int entryType) {
        server(7, "netCashQuickAward", mCoins, signId, entryType);
    }

    public void netCashWXLogin(String code, String KEY, String UUID, String gameChannelID) {
        server(7, "netCashWXLogin", code, KEY, UUID, gameChannelID);
    }

    public void netCashWithDrawCoins(String type, int coins, float rate) {
        server(7, "netCashWithDrawCoins", type, coins, rate);
    }

    public void netCashWithdraw(String type, int count, float rate) {
        server(7, "netCashWithdraw", type, count, rate);
    }

    public void openIntegralActivity() {
        server(6, "openIntegralActivity");
    }

    public void openNewIntegralActivity(String xyxPackDeepLink) {
        server(6, "openNewIntegralActivity", xyxPackDeepLink);
    }

    public void openNewIntegralActivityV3(String xyxPackDeepLink) {
        server(6, "openNewIntegralActivityV3", xyxPackDeepLink);
    }

    public void openRank() {
        server(-1, "openRank");
    }

    public void pvpAdReport(int typeId) {
        server(15, "pvpAdReport", typeId);
    }

    public void pvpBindWX(String code, String KEY, String UUID) {
        server(15, "pvpBindWX", code, KEY, UUID);
    }

    public void pvpGameStart(String order) {
        server(15, "pvpGameStart", order);
    }

    public void pvpLogin(String code, String KEY, String UUID) {
        server(15, "pvpLogin", code, KEY, UUID);
    }

    public void pvpReceiveAward(String order) {
        server(15, "pvpReceiveAward", order);
    }

    public void pvpTicketReport(int type, int ticket) {
        server(15, "pvpTicketReport", type, ticket);
    }

    public void pvpWithDraw(String mBizId) {
        server(15, "pvpWithDraw", mBizId);
    }

    public void pvpWithDrawList(int page, int pageSize) {
        server(15, "pvpWithDrawList", page, pageSize);
    }

    public void reportIntegral(String sceneId) {
        server(6, "reportIntegral", sceneId);
    }

    public void setGameSystemUrl(String url) {
        gameSystemUrl = url;
    }

    public void useCDKey(String CDKey) {
        server(14, "useCDKey", CDKey);
    }


    // ---- Device utils ----
    // its own handler: the facade's handler is cleared when the keys are switched
    private final Handler notifyHandler = new Handler(Looper.getMainLooper());

    public void downloadApp(String url) {
        long taskId = TaskCacheManager.getInstance(activity).submit(new TaskCacheManager.TaskConfig(url));
        LogUtils.logInfo(TAG, "downloadApp " + url + " task " + taskId);
    }

    public String getAndroidId() {
        return DeviceInfo3.getAndroidId(activity);
    }

    public String getAppKey() {
        com.game.sdk.MiSdkWrapper channel = loginChannel();
        return channel == null ? "" : com.game.sdk.MiSdkWrapper.getAppKey(channel);
    }

    public String getAppName() {
        return DeviceInfo.getAppLabel();
    }

    public String getAppid() {
        com.game.sdk.MiSdkWrapper channel = loginChannel();
        return channel == null ? "" : com.game.sdk.MiSdkWrapper.getAppId(channel);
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
        // the channel id the APK carries (as the game-center AppInfo reads it)
        return ChannelUtil.readChannelId(activity);
    }

    public String getCity() {
        LogUtils.logInfo(TAG, "getCity");
        return "";
    }

    public int getCurBatteryLev() {
        return DeviceInfo.getBatteryLevel();
    }

    public String getDnid() {
        LogUtils.logInfo(TAG, "getDnid");
        return "";
    }

    public long getElapsedRealtime() {
        return DeviceInfo.getElapsedRealtime();
    }

    public String getImei() {
        return DeviceUtils.getImei(activity);
    }

    public String getImsi() {
        return DeviceInfo3.getImsi(activity);
    }

    public String getIp() {
        return NetworkUtils.getLocalIpAddress();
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
        return DeviceInfo.getMusicVolume();
    }

    public int getNetState() {
        // -1 unmetered (wifi), 0 none, else the telephony network type
        return NetworkUtils.getActiveNetworkType(activity);
    }

    public String getOaid() {
        return IdProviderReflector.getPrimaryId(activity);
    }

    public String getOpenGLVersion() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public String getPkgName() {
        return DeviceInfo.getPackageName();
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
        return DeviceIdHelper.getInstance().fetchDeviceId();
    }

    public String getVerName() {
        return DeviceUtils.getAppVersionName(activity);
    }

    public String getWifiSSID() {
        return DeviceInfo.getWifiSsid();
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
                .setSmallIcon(com.jh.wddwwg.mi.R.drawable.ic_notification)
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
        app.notice.PaySdkManager.getSharedInstance().openAppraise();
    }

    public void openDB() {
        app.cache.store.EventCache.getInstance().init(activity);
    }

    public int openDeepLink(String xyxPackDeepLink) {
        boolean opened = LauncherFactory.create().launch(activity, xyxPackDeepLink, null);
        LogUtils.logInfo(TAG, "openDeepLink " + xyxPackDeepLink + " opened " + opened);
        return opened ? 1 : 0;
    }

    public void openMarket(String name) {
        app.notice.PaySdkManager.getSharedInstance().openMarket(name);
    }

    public void openMarketPlus(String gameId, String pkgName) {
        app.notice.PaySdkManager.getSharedInstance().openMarket(pkgName);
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
        openInnerUrl(url);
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
        android.content.Intent intent = new android.content.Intent(activity, com.solrenix.SplashActivity.class);
        intent.putExtra(sdk.lib.text.codec.strings.StringDecoder.decode(new byte[]{}, 24), app.sdk.lib.feature.config.ConfigManager.getShared().getNotice());
        activity.startActivity(intent);
    }

    public void openActivityPage() {
        activity.startActivity(new android.content.Intent(activity, com.milelia.PopupDialogActivity.class));
    }

    public void openActivityWeb(String title, String url) {
        app.launch.AppLauncher.shared().launchWithTitle(activity, url, title);
    }

    public void openClientCenter(String gameId, String pkgName, boolean hasNotch) {
        LogUtils.logInfo(TAG, "openClientCenter");
    }

    public void openDialogWeb(String title, String url) {
        app.launch.AppLauncher.shared().openPage(activity, url, title, "");
    }

    public void openExitGame() {
        app.notice.PaySdkManager.getSharedInstance().setLeftButtonCallback(new Runnable() {
            @Override
            public void run() {
                applicationExit();
            }
        });
        app.notice.PaySdkManager.getSharedInstance().openExitGame();
    }

    public void openFeedback() {
        LogUtils.logInfo(TAG, "openFeedback");
    }

    public void openFeedback(String info) {
        LogUtils.logInfo(TAG, "openFeedback");
    }

    public void openInnerUrl(String url) {
        app.launch.AppLauncher.shared().openPage(activity, url, "", "");
    }

    public void openMoreGame() {
        app.notice.PaySdkManager.getSharedInstance().openMoreGame();
    }

    public void openPrivacyPolicy() {
        activity.startActivity(new android.content.Intent(activity, com.pelrirel.PelriRelActivity.class));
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
        app.launch.AppLauncher.shared().launch(activity, url);
    }

    public void openUserAgreement() {
        app.sdk.lib.feature.config.ConfigManager.getShared().openBackupPage(activity, 0);
    }

    public void openUserAgreementByWeb() {
        app.launch.AppLauncher.shared().launch(activity, app.sdk.lib.feature.config.ConfigManager.getShared().getBackupUrl());
    }

    public void openUserAgreementNoCompany() {
        app.sdk.lib.feature.config.ConfigManager.getShared().openDefaultPage(activity, 0);
    }
}
