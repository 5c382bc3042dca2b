package com.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.k.qd.AnalyticsHub;
import com.u.cmr.ChannelAdapter;
import com.libinfo.LibraryInfo;
import com.props.PropertyReader;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import platform.base.support.activity.ActivityUtils;
import platform.base.support.drawable.AssetDrawable;
import ads.reward.slot.AdManager;
import app.monitor.task.ForegroundChecker;
import sdk.core.channel.PollingCallback;
import sdk.core.channel.SignUtils;
import sdk.core.channel.ThreadPool;
import sdk.core.channel.pay.AdConfig;
import app.notice.PaySdkManager;
import app.notice.ConfigData;
import app.config.registry.ConfigRegistry;
import app.config.registry.Setting;
import sdk.core.util.app.config.LaunchConfig;
import sdk.core.util.app.tracker.ActivityTracker;
import app.util.LogUtils;
import app.util.DelayedTasks;
import sdk.text.codec.strings.decode.StringDecoder;
import sdk.text.codec.strings.decode.StringDecoder2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 小米SDK适配器。
 * 该类负责与小米SDK进行交互，包括SDK初始化、用户登录、应用内支付、广告条管理和游戏生命周期管理。
 */
public class MiSdkWrapper extends ChannelAdapter {

    public static String serverUrl = StringDecoder2.decode(new byte[]{}, 99);

    public String appId = null;
    public String appKey = null;
    public boolean loginInProgress = false;
    public String uid = null;
    public String sessionId = null;
    public boolean loggedIn = false;
    public boolean bannerEnabled = true;

    public ScheduledExecutorService mainScheduler = Executors.newScheduledThreadPool(1);
    public ScheduledExecutorService heartbeatScheduler = Executors.newScheduledThreadPool(1);
    public ForegroundChecker heartbeatTask;
    public ThreadPool pollingTicker = new ThreadPool();
    public boolean exiting;
    public FrameLayout bannerContainer;

    public ActivityTracker.GameCallback gameCallback = new ActivityTracker.GameCallback() {
        @Override
        public void onStatusChange(int status) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 252));
            MiSdkWrapper.getBannerState(MiSdkWrapper.this).setStopped(true);
        }
    };

    public Runnable exitCallback = new Runnable() {

        @Override
        public void run() {
            LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 66) + isExiting(MiSdkWrapper.this));
            if (isExiting(MiSdkWrapper.this)) {
                return;
            }

            if (!isLoggedIn(MiSdkWrapper.this)) {
                MiSdkWrapper.this.exitGame();
                return;
            }

            setExiting(MiSdkWrapper.this, true);

            MiCommplatform.getInstance().miAppExit(ActivityTracker.getInstance().getCurrentActivity(), new OnExitListner() {
                @Override
                public void onExit(int code) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 186) + code
                            + StringDecoder2.decode(new byte[]{}, 89) + isLoggedIn(MiSdkWrapper.this));

                    setExiting(MiSdkWrapper.this, false);

                    if (code == 10001) {
                        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 255), StringDecoder2.decode(new byte[]{}, 169));

                        MiSdkWrapper.stopHeartbeat(MiSdkWrapper.this);

                        ActivityUtils.exitApp(ActivityTracker.getInstance().getCurrentActivity());

                    } else if (code == -18006) {
                        MiSdkWrapper.this.exitGame();
                    }
                }
            });

        }
    };

    static {
        StringDecoder.decode(new byte[]{}, 251);
        StringDecoder2.decode(new byte[]{}, 255);
    }

    // 供回调类访问实例状态和方法的静态入口。
    public static void stopHeartbeat(MiSdkWrapper wrapper) {
        wrapper.shutdownHeartbeat();
    }

    public static String getAppId(MiSdkWrapper wrapper) {
        return wrapper.appId;
    }

    public static String setSessionId(MiSdkWrapper wrapper, String sessionId) {
        wrapper.sessionId = sessionId;
        return sessionId;
    }

    public static boolean setExiting(MiSdkWrapper wrapper, boolean exiting) {
        wrapper.exiting = exiting;
        return exiting;
    }

    public static boolean setBannerEnabled(MiSdkWrapper wrapper, boolean bannerEnabled) {
        wrapper.bannerEnabled = bannerEnabled;
        return bannerEnabled;
    }

    public static String sendPost(MiSdkWrapper wrapper, String url, String form) {
        return wrapper.postForm(url, form);
    }

    public static void refreshBanner(MiSdkWrapper wrapper) {
        wrapper.showBanner();
    }

    public static void dispatchPay(MiSdkWrapper wrapper, Activity activity, ConfigData order, boolean retryOnLogin) {
        wrapper.startPay(activity, order, retryOnLogin);
    }

    public static String setUid(MiSdkWrapper wrapper, String uid) {
        wrapper.uid = uid;
        return uid;
    }

    public static ThreadPool getBannerState(MiSdkWrapper wrapper) {
        return wrapper.pollingTicker;
    }

    public static void triggerReportLogin(MiSdkWrapper wrapper) {
        wrapper.reportLogin();
    }

    public static boolean setLoginInProgress(MiSdkWrapper wrapper, boolean loginInProgress) {
        wrapper.loginInProgress = loginInProgress;
        return loginInProgress;
    }

    public static void triggerHideBanner(MiSdkWrapper wrapper) {
        wrapper.hideBanner();
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static boolean isLoginInProgress(MiSdkWrapper wrapper) {
        return wrapper.loginInProgress;
    }

    public static String getSessionId(MiSdkWrapper wrapper) {
        return wrapper.sessionId;
    }

    public static FrameLayout getBannerContainer(MiSdkWrapper wrapper) {
        return wrapper.bannerContainer;
    }

    public static boolean checkLicensed(MiSdkWrapper wrapper) {
        return wrapper.isLicensed();
    }

    public static void triggerValidate(MiSdkWrapper wrapper, Activity activity) {
        wrapper.validateAndLogin(activity);
    }

    public static String getAppKey(MiSdkWrapper wrapper) {
        return wrapper.appKey;
    }

    public static void triggerLogin(MiSdkWrapper wrapper, Activity activity, LoginCallback callback) {
        wrapper.login(activity, callback);
    }

    public static String getUid(MiSdkWrapper wrapper) {
        return wrapper.uid;
    }

    public static boolean isLoggedIn(MiSdkWrapper wrapper) {
        return wrapper.loggedIn;
    }

    public static void delegateLaunchPayment(MiSdkWrapper wrapper, Activity activity, ConfigData order, MiBuyInfo data, boolean retryOnLogin) {
        wrapper.launchPayment(activity, order, data, retryOnLogin);
    }

    public static boolean isExiting(MiSdkWrapper wrapper) {
        return wrapper.exiting;
    }

    public static void delegateReportOrder(MiSdkWrapper wrapper, String orderId, String errMsg, boolean delivered) {
        wrapper.reportOrder(orderId, errMsg, delivered);
    }

    public static boolean setLoggedIn(MiSdkWrapper wrapper, boolean loggedIn) {
        wrapper.loggedIn = loggedIn;
        return loggedIn;
    }

    public final void shutdownHeartbeat() {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 60));

        if (this.heartbeatScheduler == null || this.heartbeatScheduler.isShutdown()) {
            return;
        }

        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 101), StringDecoder2.decode(new byte[]{}, 231));

        if (this.heartbeatTask != null) {
            this.heartbeatTask.cancelFuture(true);
        }

        this.heartbeatScheduler.shutdownNow();

    }

    @Override
    public boolean initSdk(Context context) {
        if (this.isReady()) {
            return true;
        }

        appId = AdConfig.getInstance().getConfigValue(StringDecoder.decode(new byte[]{}, 231));

        appKey = AdConfig.getInstance().getConfigValue(StringDecoder.decode(new byte[]{}, 121));


        if (this.appId != null && this.appId.length() > 0) {
            appId = appId.replace(StringDecoder2.decode(new byte[]{}, 87), "");
        }

        if (this.appKey != null && this.appKey.length() > 0) {
            appKey = appKey.replace(StringDecoder2.decode(new byte[]{}, 50), "");
        }

        MiCommplatform.getInstance().onUserAgreed(ActivityTracker.getInstance().getCurrentActivity());

        PaySdkManager.getSharedInstance().setOpenExitGameCallback(this.exitCallback);

        ActivityTracker.getInstance().setGameCallback(this.gameCallback);

        monitorLoginState();

        ScheduledFuture future = this.mainScheduler.scheduleWithFixedDelay(this.pollingTicker, 0L, 200L, TimeUnit.MILLISECONDS);

        this.pollingTicker.setFuture(future);

        scheduleBannerRefresh();

        if (startSdk(context)) {
            markReady();
            return true;
        }

        return false;
    }

    public final void monitorLoginState() {
        this.pollingTicker.setCallback(new PollingCallback() {
            @Override
            public void onStop() {
                boolean loggedInFlag = ActivityUtils.isLoggedInState();
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 160), StringDecoder2.decode(new byte[]{}, 175) + loggedInFlag);

                if (loggedInFlag) {
                    setBannerEnabled(MiSdkWrapper.this, true);
                    Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
                    triggerValidate(MiSdkWrapper.this, currentActivity);
                } else {
                    setBannerEnabled(MiSdkWrapper.this, false);
                    triggerHideBanner(MiSdkWrapper.this);
                }
            }
        });
    }

    @Override
    public void onActivityStart(Activity activity) {
        super.onActivityStart(activity);
    }

    @Override
    public void onActivityStop(Activity activity) {
        super.onActivityStop(activity);
        if (this.exiting) {
            this.exiting = false;
        }
    }

    public final void startHeartbeat() {

        if (this.heartbeatTask == null) {
            this.heartbeatTask = new ForegroundChecker();
        }

        ScheduledFuture f = this.heartbeatScheduler.scheduleWithFixedDelay(this.heartbeatTask, 8, 1, TimeUnit.SECONDS);

        this.heartbeatTask.setFuture(f);
    }

    public final void login(Activity activity, LoginCallback callback) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 101), StringDecoder2.decode(new byte[]{}, 91));

        startHeartbeat();

        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 14), StringDecoder2.decode(new byte[]{}, 11));

        AnalyticsHub.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 164));

        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int errCode, MiAccountInfo miAccountinfo) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 216), StringDecoder2.decode(new byte[]{}, 195) + errCode);

                if (errCode != -18006) {

                    if (errCode == 0) {

                        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 107));

                        if (miAccountinfo != null && !TextUtils.isEmpty(miAccountinfo.getUid())) {
                            Setting userMapping = new Setting();

                            userMapping.setName(miAccountinfo.getUid());
                            userMapping.setValue(miAccountinfo.getNikename());

                            LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 94), StringDecoder2.decode(new byte[]{}, 110) + userMapping.toString());

                            ConfigRegistry.getInstance().bindSetting(userMapping);
                        }

                        MiSdkWrapper.triggerHideBanner(MiSdkWrapper.this);

                        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 47));

                        AnalyticsHub.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 136));

                        setUid(MiSdkWrapper.this, miAccountinfo.getUid());

                        setSessionId(MiSdkWrapper.this, miAccountinfo.getSessionId());

                        setLoggedIn(MiSdkWrapper.this, true);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess("");
                                }
                            }
                        });

                        triggerReportLogin(MiSdkWrapper.this);
                    } else if (callback != null && !isLoginInProgress(MiSdkWrapper.this)) {
                        setLoginInProgress(MiSdkWrapper.this, true);
                        // 延迟回调失败，期间不重复上报
                        DelayedTasks.postDelayed(new Runnable() {
                            public void run() {
                                setLoginInProgress(MiSdkWrapper.this, false);
                                callback.onFailure(errCode, StringDecoder2.decode(new byte[]{}, 140) + errCode);
                            }
                        }, 1000);

                    }
                }
            }
        });
    }

    public final void reportLogin() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();

                params.put(StringDecoder.decode(new byte[]{}, 77), getAppId(MiSdkWrapper.this));

                params.put(StringDecoder2.decode(new byte[]{}, 103), getUid(MiSdkWrapper.this));

                params.put(StringDecoder2.decode(new byte[]{}, 150), getSessionId(MiSdkWrapper.this));

                String baseEncoded = SignUtils.buildSortedQuery(params);

                try {
                    String signature = SignUtils.sign(params, getAppKey(MiSdkWrapper.this));

                    String payload = baseEncoded + StringDecoder2.decode(new byte[]{}, 48) + signature;

                    String response = sendPost(MiSdkWrapper.this, getServerUrl(), payload);
                    LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 248) + response);

                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    JSONObject json = new JSONObject(response);
                    String reason = StringDecoder.decode(new byte[]{}, 227);
                    String reasonDesc = StringDecoder.decode(new byte[]{}, 227);
                    int statusCode = json.optInt(StringDecoder2.decode(new byte[]{}, 147), -1);
                    int adCount = json.optInt(StringDecoder2.decode(new byte[]{}, 101));
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 20) + adCount);
                    if (200 == statusCode) {
                        int configFlag = json.optInt(StringDecoder.decode(new byte[]{}, 184), -1);
                        switch (configFlag) {
                            case 407:
                                reason = StringDecoder2.decode(new byte[]{}, 196);
                                reasonDesc = StringDecoder2.decode(new byte[]{}, 201);
                                break;
                            case 408:
                                reason = StringDecoder.decode(new byte[]{}, 192);
                                reasonDesc = StringDecoder.decode(new byte[]{}, 198);
                                break;
                            case 409:
                                reason = StringDecoder.decode(new byte[]{}, 235);
                                reasonDesc = StringDecoder2.decode(new byte[]{}, 220);
                                break;
                            default:
                                break;
                        }
                    }

                    HashMap<String, String> properties = new HashMap<String, String>();
                    properties.put(StringDecoder.decode(new byte[]{}, 8), reason);
                    properties.put(StringDecoder2.decode(new byte[]{}, 3), reasonDesc);
                    properties.put(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 23));
                    if (adCount > 0) {
                        properties.put(StringDecoder.decode(new byte[]{}, 164), String.valueOf(adCount));
                    }
                    LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 104));

                    AnalyticsHub.getInstance().event(ActivityTracker.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 232), properties);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }).start();
    }


    public final boolean isLicensed() {
        String network = PropertyReader.read(StringDecoder.decode(new byte[]{}, 4));
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 81), StringDecoder2.decode(new byte[]{}, 212) + network);
        return TextUtils.isEmpty(network) || network.equals(StringDecoder2.decode(new byte[]{}, 188));
    }

    public final void startPay(Activity activity, ConfigData order, boolean retryOnLogin) {
        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 173) + order);
        String skuId = order.getLabel();
        if (skuId == null) {
            order.setCode(-3);
            handleErrorCode(order);
            return;
        }

        String metadata = LibraryInfo.getLibraryIdC() + StringDecoder2.decode(new byte[]{}, 106) + LibraryInfo.getSubId() + StringDecoder2.decode(new byte[]{}, 77) + order.getTag();

        MiBuyInfo orderInfo = new MiBuyInfo();

        orderInfo.setCpOrderId(order.getHeader());
        orderInfo.setProductCode(skuId);
        orderInfo.setCount(1);
        orderInfo.setCpUserInfo(metadata);

        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 224) + order.getOffset());
        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 52) + metadata);

        launchPayment(activity, order, orderInfo, true);
    }

    public final void launchPayment(Activity activity, ConfigData order, MiBuyInfo data, boolean retryOnLogin) {
        MiCommplatform.getInstance().miUniPay(activity, data, new PayListener(this, order, retryOnLogin, activity, data));
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        this.exiting = false;
    }

    public final void showBanner() {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 176) + this.bannerEnabled);

        if (!bannerEnabled) {
            return;
        }

        if (bannerContainer == null) {
            bannerContainer = AdManager.getInstance().getContainer(StringDecoder.decode(new byte[]{}, 102));
        }

        FrameLayout container = bannerContainer;

        if (container == null) {
            LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 189));
            return;
        }

        container.removeAllViews();

        ImageView bannerView = new ImageView(ActivityTracker.getInstance().getContext());
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 149));

            }
        });

        Drawable img = new AssetDrawable(ActivityTracker.getInstance().getCurrentActivity(), StringDecoder.decode(new byte[]{}, 136));
        bannerView.setImageDrawable(img);

        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 192));

        container.addView(bannerView);
    }

    public final void hideBanner() {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 141) + this.bannerEnabled + StringDecoder.decode(new byte[]{}, 157) + this.bannerContainer);

        DelayedTasks.post(new Runnable() {

            @Override
            public void run() {
                if (getBannerContainer(MiSdkWrapper.this) == null) {
                    return;
                }

                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 206), StringDecoder2.decode(new byte[]{}, 3));

                getBannerContainer(MiSdkWrapper.this).removeAllViews();
                getBannerContainer(MiSdkWrapper.this).setVisibility(View.GONE);
            }
        });

    }

    public final void validateAndLogin(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 2), StringDecoder2.decode(new byte[]{}, 179));
            return;
        }

        String expectedActivity = LaunchConfig.getInstance().getExpectedActivity();
        String currentActivity = activity.getClass().getName();
        String launcherActivity = findLauncherActivity(activity, activity.getPackageName());

        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 60), StringDecoder2.decode(new byte[]{}, 50) + expectedActivity + StringDecoder2.decode(new byte[]{}, 234) + currentActivity + StringDecoder2.decode(new byte[]{}, 43) + launcherActivity);

        if (!expectedActivity.equals(currentActivity) && !launcherActivity.equals(currentActivity)) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 161));
            this.bannerEnabled = false;
            hideBanner();
        } else {
            login(activity, new LoginCallback() {
                @Override
                public void onSuccess(String uid) {
                    LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 22) + uid);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 225));

                    if (checkLicensed(MiSdkWrapper.this)) {
                        MiSdkWrapper.triggerValidate(MiSdkWrapper.this, activity);
                    }
                }
            });
        }
    }

    public final String findLauncherActivity(Context ctx, String pkg) {

        PackageInfo packageInfo = null;

        try {
            packageInfo = ctx.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return null;
        }

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 78), null);
        intent.addCategory(StringDecoder2.decode(new byte[]{}, 193));
        intent.setPackage(packageInfo.packageName);
        List<ResolveInfo> list = ctx.getPackageManager().queryIntentActivities(intent, 0);

        for (ResolveInfo info : list) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 209), StringDecoder2.decode(new byte[]{}, 220) + info);
        }

        ResolveInfo launcher = list.isEmpty() ? null : list.get(0);

        if (launcher != null) {
            ActivityInfo activityInfo = launcher.activityInfo;
            String packageName = activityInfo.packageName;

            return activityInfo.name;
        }

        return null;
    }

    @Override
    public int getSdkType() {
        return 3;
    }

    @Override
    public String getAppKey() {
        return StringDecoder2.decode(new byte[]{}, 55);
    }

    @Override
    public void dispatchEvent(Activity activity, ConfigData order) {

        if (!isReady()) {
            LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 76), StringDecoder2.decode(new byte[]{}, 190));

            order.setCode(-2);
            handleErrorCode(order);
            return;
        }

        if (this.loggedIn) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 58));

            startPay(activity, order, true);


        } else if(!this.loggedIn) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 94));

            login(activity, new LoginCallback() {
                @Override
                public void onSuccess(String uid) {
                    MiSdkWrapper.dispatchPay(MiSdkWrapper.this, activity, order, true);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    order.setMessage(StringDecoder.decode(new byte[]{}, 48));
                    order.setCode(1);
                    handleErrorCode(order);
                }
            });
        }
    }

    public final void reportOrder(String orderId, String errMsg, boolean delivered) {
        MiReportOrder miReportOrder = new MiReportOrder();
        miReportOrder.setCpOrderId(orderId);
        miReportOrder.setDelivery(delivered);
        miReportOrder.setErrMsg(errMsg);
        MiCommplatform.getInstance().miReportOrder(miReportOrder);
    }

    public void exitGame() {

        AdConfig.getInstance().setExitAction(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        AdConfig.getInstance().exit();
    }

    public final void scheduleBannerRefresh() {
        DelayedTasks.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshBanner(MiSdkWrapper.this);
            }
        }, 2000L);
    }

    @Override
    public int getChannelCode() {
        return 106;
    }

    public final String postForm(String url, String form) {

        StringBuilder response = new StringBuilder();

        HttpURLConnection conn = null;

        try {

            conn = (HttpURLConnection) new URL(url).openConnection();

            conn.setRequestMethod(StringDecoder2.decode(new byte[]{}, 31));

            conn.setRequestProperty(StringDecoder2.decode(new byte[]{}, 57), StringDecoder2.decode(new byte[]{}, 215));

            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 80), StringDecoder2.decode(new byte[]{}, 50));

            conn.setRequestProperty(StringDecoder2.decode(new byte[]{}, 43), StringDecoder2.decode(new byte[]{}, 6));

            conn.setUseCaches(false);

            conn.setDoOutput(true);

            conn.setDoInput(true);

            conn.setConnectTimeout(10000);

            conn.setReadTimeout(10000);

            conn.connect();

            DataOutputStream streamWriter = new DataOutputStream(conn.getOutputStream());

            streamWriter.writeBytes(form);

            streamWriter.flush();

            streamWriter.close();

            if (conn.getResponseCode() == 200) {

                InputStreamReader input = new InputStreamReader(conn.getInputStream(), StringDecoder2.decode(new byte[]{}, 220));

                BufferedReader reader = new BufferedReader(input);

                String line = new String();

                while ((line = reader.readLine()) != null) {

                    response.append(line);

                    response.append(StringDecoder2.decode(new byte[]{}, 157));
                }
            }
        } catch (Exception exc) {

            exc.printStackTrace();

        } finally {

            if (conn != null) {

                conn.disconnect();

            }
        }

        return response.toString();
    }

    public static abstract interface LoginCallback {

        public abstract void onSuccess(String uid);

        public abstract void onFailure(int errorCode, String message);

    }
}
