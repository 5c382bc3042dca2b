/*
 * Hosts the Unity game and connects it to the SdkFacade singleton. Lifecycle callbacks go to an
 * ActivityLifecycleDelegate, which also supplies the Lifecycle that SdkFacade observes. The many
 * public methods mostly forward straight to SdkFacade.getInstance(), and a large share of them
 * first post the call to the main thread with MainThread.post. SDK results travel back as EventBus
 * events (Template, String or MediaItem) delivered on the main thread. The matching *CallUnity
 * method turns each event into a text payload and hands it to UnityPlayer.UnitySendMessage.
 * onCreate must run init() before gameManager is used by onResume, onPause, the key handlers or
 * isExistModule.
 */
package com.cyrilia;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import sdk.api.ActivityLifecycleDelegate;
import sdk.api.MediaItem;
import sdk.api.SdkFacade;
import sdk.api.Template;
import i1iiI1Ii.ii1iiIII.ii1IIi.iiI111Ii.SdkBootstrap;
import ads.reflect.DeviceUtils;
import app.util.LogUtils;
import app.util.MainThread;
import app.util.StringCodec;
import app.sdk.core.main.config.AppConfig;
import app.settings.Settings2;
import sdk.guard.strings.codec.impl.StringDecoder;
import sdk.guard.strings.codec.impl.StringDecoder2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LifecycleOwner by returning the delegate's Lifecycle, so observers added through
 * getLifecycle() follow the events that the overridden callbacks forward to gameLifecycle.
 */
public class SdkUnityActivity extends UnityPlayerActivity implements LifecycleOwner,IStart {
    /**
     * Built in the field initializer with this activity, so it exists before onCreate. Every
     * lifecycle override below forwards to it after calling super.
     */
    public ActivityLifecycleDelegate gameLifecycle = new ActivityLifecycleDelegate(this);
    /**
     * Log tag produced by StringDecoder2, reused by most log calls in this class and by the debug
     * tap handler.
     */
    private String TAG = StringDecoder2.decode(new byte[]{},205);

    /**
     * Assigned only in init(), which onCreate calls. It stays null before then, so onResume,
     * onPause, onKeyDown, onKeyUp and isExistModule depend on onCreate having run first.
     */
    public SdkFacade gameManager;
    /**
     * Order ids recorded by PayResultCallUnity, but only in its first payType branch. ClearPayList
     * removes entries and GetPayList copies them out. The list lives only in memory, so its
     * contents are gone when the process ends.
     */
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    /**
     * Each entry is the addition text, a separator and the orderId. ClearTradeIdList matches
     * entries by substring, and GetLostTradeIdList copies them out.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Like tradeList but with the pay state appended after a second separator. It is read by
     * GetLostTradeInfoList and pruned by substring in ClearTradeInfoList.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<String>();

    @Override
    public Lifecycle getLifecycle(){
        // Delegates to gameLifecycle so that init() can register SdkFacade as an observer of the
        // same lifecycle that this activity drives.
        return gameLifecycle.getLifecycle();
    }

    /**
     * The order matters: the bootstrap SDK is initialised first, then the facade receives this
     * activity as its context, and only then is the facade added as a lifecycle observer so it
     * sees the events forwarded from here on.
     */
    public void init() {
        // sdk初始化
        SdkBootstrap.getInstance().init(this);
        // 初始化gameManager
        gameManager = SdkFacade.getInstance();
        // Stores the facade in the field so later callbacks such as onResume can use it without
        // another getInstance lookup.
        gameManager.initContext(this);
        // From this point SdkFacade receives the lifecycle events that gameLifecycle dispatches.
        getLifecycle().addObserver(gameManager);
    }

    // 以下为生命周期

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation comes from AppConfig before super.onCreate. Any exception is swallowed, so a
        // config failure leaves the default orientation and creation carries on.
        try {
            setRequestedOrientation( AppConfig.getInstance().forceFullscreen() );
        } catch (Exception e) {
        }
        // Resets the tap counters used by the hidden hotspot that test() installs, so a new
        // instance starts with no partial tap sequence.
        clickStartTime = 0;
        clickTime = 0;
        super.onCreate(savedInstanceState);
        // Registering before init() means any event posted to EventBus while the SDKs initialise
        // already reaches the @Subscribe methods. onDestroy undoes this registration, and
        // registering the same object twice would make EventBus throw.
        EventBus.getDefault().register(this);
        init();
        // Runs after init(), so the facade is already an observer when the delegate processes
        // creation.
        gameLifecycle.onCreate(savedInstanceState, this);
        try {
            // Both config reads share one try block. If isHideUpdateWin throws, the footer step is
            // skipped as well, and the exception is discarded.
            if ( AppConfig.getInstance().isHideUpdateWin() ) {
                hideUpdateWin();
            }
            boolean hasFooter = AppConfig.getInstance().hasFooter();
            // setForceUpdate is only ever called with true here. When hasFooter is false, the
            // facade keeps whatever value it already had.
            if (hasFooter) {
                SdkFacade.getInstance().setForceUpdate(hasFooter);
            }
        }
        catch (Exception e) {
        }

        // When the facade reports an exit, the Unity player inherited from UnityPlayerActivity is
        // destroyed on whatever thread calls onExit.
        SdkFacade.getInstance().setExitCallBack(new SdkFacade.ExitCallback() {
            @Override
            public void onExit() {
                LogUtils.logVerbose(TAG,StringDecoder2.decode(new byte[]{},69));
                mUnityPlayer.destroy();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent on after the Unity activity has handled it.
        gameLifecycle.onNewIntent(this, intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On focus gain the delegate may show an interstitial. On focus loss it receives false.
        gameLifecycle.showInterstitialIfAllowed(hasFocus);
        LogUtils.logVerbose(TAG,StringDecoder.decode(new byte[]{},129));
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onStop();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores key handling to the facade's stored isKey() value with a 600 argument. onPause
        // sets it to false with 0, so keys are blocked while the activity is paused.
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.onResume(this);
        // Calls the focus handler directly so the interstitial check runs on every resume, even
        // when the window focus does not actually change.
        onWindowFocusChanged(true);
        // Adds the transparent tap hotspot through addContentView each time the activity resumes.
        test();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Disables key handling while paused. onKeyDown and onKeyUp then return false without
        // passing events to Unity.
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the register call in onCreate so that EventBus stops delivering to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the facade reports keys as disabled, the event is reported as not handled and
        // super, which feeds the Unity player, is never called.
        if (!gameManager.getKeyEnable()) return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!gameManager.getKeyEnable()) return false;
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default finish does not happen. What the
        // back key does is left entirely to the delegate's release().
        gameLifecycle.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than 1 is reported to Unity with type 3, with no inspection of
        // the results. The method returns before super is called.
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        // For code 1 on API levels below 23 nothing is sent to Unity and only super runs.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= 23) {
            boolean hasDenied = false;
            // Marks denial if any grant equals -1, the platform's PERMISSION_DENIED. For example,
            // grants [0, -1] make hasDenied true. An empty permissions array leaves it false,
            // which yields type 0.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == -1) {
                    hasDenied = true;
                }
            }
            // 0=全部授权, 1=被拒绝且不再提示, 2=被拒绝但可再次申请
            if (!hasDenied) {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
            } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
            } else {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    // 以下为逻辑

    // 账号登录
    public void login(int isshowLoginView) {
        // 调用SDK接口
        SdkFacade.getInstance().login(isshowLoginView, new SdkFacade.ResultCallback(){
            @Override
            public void onResult(boolean isSuccess, String msg) {
                // The login message is dropped and only the success flag travels, as Template code
                // 0. event(Template) later passes it to loginResultCallUnity on the main thread.
                EventBus.getDefault().post(new Template(0, isSuccess));
            }
        });
    }

    // 账号登录, 登录结果和用户信息一起返回
    public void loginAndGetUserInfo(int type) {
        SdkFacade.getInstance().loginAndGetUserInfo(type, new SdkFacade.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                // Code 2 carries both flag and message. event(Template) handles it exactly like
                // code 1.
                EventBus.getDefault().post(new Template(2, isSuccess, msg));
            }
        });
    }
    // 获取用户信息
    public void getUserInfo(int callBackType) {
        // SDK接口
        SdkFacade.getInstance().getUserInfo(callBackType, new SdkFacade.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                // Posts code 1 with the flag and message, which ends in
                // getUserInfoResultCallUnity.
                EventBus.getDefault().post(new Template(1, isSuccess, msg));
            }
        });
    }

    // 判断SDK结果类型
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Template msg) {
        // Each case casts args by position, so the poster must supply the matching types. A wrong
        // type throws ClassCastException, and a null where an int is expected throws
        // NullPointerException on unboxing.
        if (msg == null) return;
        Object[] args = msg.getArgs();
        // Codes without a case, such as 10 and 19, fall to default and are ignored. This class
        // itself posts codes 0, 1, 2 and 22.
        switch (msg.getCode()) {
            // 账号登录结果
            case 0: {
                // args[0] must be a Boolean, which is unboxed for the call.
                loginResultCallUnity((boolean)args[0]);
                break;
            }
            // Codes 1 and 2 share one handler because both carry a flag and a message.
            case 1:
            case 2: {
                getUserInfoResultCallUnity((boolean)args[0], (String)args[1]);
                break;
            }
            case 3: {
                requestPushInfoCallUnity((boolean)args[0]);
                break;
            }
            case 4: {
                // args[1] is unboxed as an Integer. requestGameParamCallUnity sends only that
                // number to Unity.
                requestGameParamCallUnity((String)args[0], (int)args[1]);
                break;
            }
            case 5: {
                // Expects Integer, Integer and String in that order.
                requestCashInfoCallUnity( (int)args[0], (int)args[1], (String)args[2] );
                break;
            }
            case 6: {
                requestIntegralDataCallUnity( (String)args[0], (String)args[1] );
                break;
            }
            case 7: {
                requestNetCashInfoCallUnity( (int)args[0], (String)args[1], (String) args[2] );
                break;
            }
            case 8: {
                requestInviteInfoCallUnity( (int)args[0], (String)args[1], (String) args[2] );
                break;
            }
            case 9: {
                requestGetSceneNameCallUnity();
                break;
            }
            // 支付结果
            case 11: {
                // Pay results need four arguments: payType text, an Integer order id, state and
                // addition.
                PayResultCallUnity( (String)args[0], (int)args[1], (String) args[2], (String)args[3]);
                break;
            }
            case 12: {
                requestHbGroupInfoCallUnity( (int)args[0], (String)args[1], (String) args[2] );
                break;
            }
            case 13: {
                requestQuestionCallUnity( (String)args[0], (String) args[1] );
                break;
            }
            case 14: {
                requestCDKeyCallUnity( (String)args[0], (String)args[1], (String) args[2] );
                break;
            }
            case 15: {
                requestPvpInfoCallUnity( (int)args[0], (String)args[1], (String) args[2] );
                break;
            }
            case 16: {
                requestSurveyCallUnity( (String)args[0], (String) args[1] );
                break;
            }
            case 17: {
                requestApkUpdateCallUnity((String) args[0]);
                break;
            }
            case 18: {
                requestGetNodeInfoCallUnity();
                break;
            }
            case 20: {
                // Ad start results expect a Boolean and a String.
                onAdStart((boolean) args[0], (String) args[1]);
                break;
            }
            case 21: {
                msgAdResultCall((String) args[0]);
                break;
            }
            // 微信客服界面回调
            case 22: {
                // Reached from the callback in openWxCustomer, which always posts two Strings.
                openWxCustomerResultCallUnity( (String)args[0], (String) args[1] );
                break;
            }
            case 23: {
                reportUserDataCallUnity( (String)args[0], (int)args[1], (String) args[2] );
                break;
            }
            // 实名相关结果
            case 24: {
                // Passes the raw JSON text through. authCertifyCallUnity does all the parsing.
                authCertifyCallUnity( (String)args[0] );
                break;
            }
            case 25: {
                coolSplashCallUnity((String) args[0], (String) args[1]);
                break;
            }
            case 26: {
                unshippedCallUnity((String)args[0], (String) args[1]);
                break;
            }
            case 27:
            {
                // Casts to Boolean, then auto-unboxes into questionnaireUnity's boolean parameter.
                questionnaireUnity((Boolean)args[0]);
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String msg) {
        // The three prefix checks are tried in order and the first match wins. A message matching
        // none of them is ignored.
        if (!TextUtils.isEmpty(msg) && msg.contains(StringDecoder2.decode(new byte[]{},127))) {
            // split takes a regular expression and index 1 keeps only the part after the first
            // separator. For example, parts A, B and C give only B. If nothing follows the
            // separator, indexing [1] throws ArrayIndexOutOfBoundsException.
            String value = msg.split(StringDecoder.decode(new byte[]{},185))[1];
            UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},202), StringDecoder2.decode(new byte[]{},22), value);
        } else if (!TextUtils.isEmpty(msg) && msg.contains(StringDecoder.decode(new byte[]{},203))) {
            String value = msg.split(StringDecoder.decode(new byte[]{},197))[1];
            // Unlike the first branch, the value is prefixed with a fixed string before sending.
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},172), StringDecoder2.decode(new byte[]{},55), StringDecoder2.decode(new byte[]{},13) + value);
        } else if (!TextUtils.isEmpty(msg) && msg.contains(StringDecoder2.decode(new byte[]{},83))) {
            String value = msg.split(StringDecoder2.decode(new byte[]{},178))[1];
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},38), StringDecoder2.decode(new byte[]{},186), StringDecoder2.decode(new byte[]{},151) + value);
        }
    }

    // 广告事件: 0=点击, 3=展示结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(MediaItem mItem) {
        if (mItem != null) {
            String name = mItem.getName();
            String status = mItem.getStatus();
            int resultCode = mItem.getResultCode();
            // Logs the event type and name before filtering, so ignored event types still appear
            // in the log.
            LogUtils.logVerbose(StringDecoder2.decode(new byte[]{},132), StringDecoder2.decode(new byte[]{},116) + mItem.getEventType() + StringDecoder2.decode(new byte[]{},28) + name);
            // Type 0 is forwarded as a click with just the name. Type 3 is forwarded as a result
            // only when the status differs from one fixed string. Every other type is dropped.
            if (mItem.getEventType() == 0) {
                AdClickedCall(name);
            } else if (mItem.getEventType() == 3 && !status.equals(StringDecoder2.decode(new byte[]{},140))) {
                LogUtils.logVerbose(StringDecoder2.decode(new byte[]{},190), StringDecoder.decode(new byte[]{},203) + resultCode);
                // A resultCode of exactly 0 counts as success. Any other value, including
                // negatives, is reported as failure with the same item.
                if (resultCode == 0) {
                    AdResultCall(true, mItem);
                } else {
                    AdResultCall(false, mItem);
                }
            }
        }
    }

    // Unity支付回调

    public void PayResultCallUnity(String payType, int orderId, String state, String addition) {
        // 游戏支付结果回调
        String content = StringDecoder2.decode(new byte[]{},11);
        // Only this payType branch records the order into the three recovery lists. The other two
        // branches only build the message.
        if (payType.equals(StringDecoder.decode(new byte[]{},237))) {
            // The Integer is autoboxed, so ClearPayList later matches by numeric value.
            payList.add(orderId);
            tradeList.add(addition + StringDecoder2.decode(new byte[]{},104) + orderId);
            tradeInfoList.add(addition + StringDecoder.decode(new byte[]{},74) + orderId + StringDecoder.decode(new byte[]{},62) + state);
            Log.e(TAG,StringDecoder2.decode(new byte[]{},53) + addition + StringDecoder.decode(new byte[]{},32) + orderId + StringDecoder.decode(new byte[]{},244) + state);
            // The message starts with the order id followed by the state. When no branch matches,
            // content keeps the initial string set above.
            content = orderId + StringDecoder.decode(new byte[]{},174) + state;
        }
        else if (payType.equals(StringDecoder2.decode(new byte[]{},48))) {
            content = orderId + StringDecoder.decode(new byte[]{},107) + state;
        }
        else if (payType.equals(StringDecoder2.decode(new byte[]{},228))) {
            content = orderId + StringDecoder2.decode(new byte[]{},76) + state;
        }
        // addition is appended in every case, including when payType matched no branch.
        content += StringDecoder.decode(new byte[]{},246) + addition;

        Log.e(TAG,StringDecoder2.decode(new byte[]{},217) + content);

        // Sends one combined string, so the receiver must split on the same separators used above.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},63), StringDecoder.decode(new byte[]{},61), content);
    }

    /**
     * Removes only the first entry whose value equals orderId. The Integer is unboxed, so the
     * comparison is by value. A second copy of the same id stays in the list.
     */
    public void ClearPayList(int orderId) {
        for (int i = 0; i < payList.size(); i++) {
            if (payList.get(i) == orderId) {
                payList.remove(i);
                break;
            }
        }
    }

    /**
     * Matches any entry that contains tradeId as a substring, so "12" also matches an entry
     * holding "123". Only the earliest match is removed.
     */
    public void ClearTradeIdList(String tradeId) {
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(tradeId)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    /**
     * Uses the same substring rule as ClearTradeIdList, against the entries that also carry the
     * state.
     */
    public void ClearTradeInfoList(String tradeId) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(tradeId)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Returns a snapshot array. Later additions or removals do not change it, and an empty list
     * gives a zero-length array.
     */
    public String[] GetLostTradeIdList() {
        String[] result = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, StringDecoder2.decode(new byte[]{},145) + tradeList.get(i));
            result[i] = tradeList.get(i);
        }
        return result;
    }

    /**
     * Copies the list in order. It does not log, unlike GetLostTradeIdList.
     */
    public String[] GetLostTradeInfoList() {
        String[] result = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            result[i] = tradeInfoList.get(i);
        }
        return result;
    }

    /**
     * Unboxes each Integer into a new int array of the same length and order.
     */
    public int[] GetPayList() {
        int[] result = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            result[i] = payList.get(i);
        }
        return result;
    }


    // 登录结果回调
    public void loginResultCallUnity(boolean isSuccess) {
        String retState;
        // Maps the boolean to one of two fixed strings, since UnitySendMessage only carries text.
        if (isSuccess) {
            retState = StringDecoder.decode(new byte[]{},156);
        } else {
            retState = StringDecoder2.decode(new byte[]{},55);
        }
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},224), StringDecoder2.decode(new byte[]{},165) , retState);
    }

    // 用户信息回调
    public void getUserInfoResultCallUnity(boolean isSuccess, String msg) {
        // The message is always sent, followed by a suffix that tells success from failure.
        String content = "";
        if (isSuccess) {
            content += msg + StringDecoder.decode(new byte[]{},56);
        } else {
            content += msg + StringDecoder.decode(new byte[]{},76);
        }
        LogUtils.logInfo(StringDecoder.decode(new byte[]{},148), StringDecoder2.decode(new byte[]{},145) + content);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},252), StringDecoder.decode(new byte[]{},95), content);
    }

    public void requestPushInfoCallUnity(boolean isExist) {
        String content = "";
        // Maps the existence flag to one of two fixed strings.
        if (isExist) {
            content += StringDecoder2.decode(new byte[]{},82);
        } else {
            content += StringDecoder2.decode(new byte[]{},75);
        }
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},145), StringDecoder.decode(new byte[]{},242), content);
    }

    public void requestGameParamCallUnity(String content, int userOpenId) {
        // Converts the number to text by concatenating an empty string, for example 42 becomes
        // "42".
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},64), StringDecoder.decode(new byte[]{},51), userOpenId + "");
    }

    public void requestCashInfoCallUnity(int callBackType, int code, String msg) {
        // The payload is msg, callBackType and code joined by separators, in that order. The
        // receiver must parse the fields back by position.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},165), StringDecoder.decode(new byte[]{},181), msg + StringDecoder2.decode(new byte[]{},218) + callBackType + StringDecoder.decode(new byte[]{},88) + code);
    }

    public void requestIntegralDataCallUnity(String stat, String msg) {
        // Joins stat and msg with a single separator.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},190), StringDecoder2.decode(new byte[]{},4), stat + StringDecoder.decode(new byte[]{},90) + msg);
    }

    public void requestNetCashInfoCallUnity(int stat, String code, String msg) {
        // stat, code and msg are joined by two separators. The four request*InfoCallUnity methods
        // below follow the same three-field layout, each with its own separators.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},87), StringDecoder2.decode(new byte[]{},105), stat + StringDecoder.decode(new byte[]{},25) + code + StringDecoder.decode(new byte[]{},238) + msg);
    }

    public void requestInviteInfoCallUnity(int stat, String code, String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},153), StringDecoder2.decode(new byte[]{},112), stat + StringDecoder2.decode(new byte[]{},103) + code + StringDecoder.decode(new byte[]{},122) + msg);
    }

    public void requestPvpInfoCallUnity(int stat, String code, String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},35), StringDecoder.decode(new byte[]{},239), stat + StringDecoder2.decode(new byte[]{},147) + code + StringDecoder2.decode(new byte[]{},80) + msg);
    }

    public void requestHbGroupInfoCallUnity(int stat, String code, String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},122), StringDecoder.decode(new byte[]{},69), stat + StringDecoder2.decode(new byte[]{},142) + code + StringDecoder2.decode(new byte[]{},78) + msg);
    }

    public void requestCDKeyCallUnity(String stat, String code, String msg)
    {
        // All three fields are strings here, so nothing is converted before joining.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},39), StringDecoder2.decode(new byte[]{},133), stat + StringDecoder.decode(new byte[]{},224) + code + StringDecoder.decode(new byte[]{},221) + msg);
    }

    public void requestQuestionCallUnity(String code, String msg)
    {
        // Two fields: the code, then the message.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},13), StringDecoder2.decode(new byte[]{},31), code + StringDecoder.decode(new byte[]{},71) + msg);
    }

    public void requestSurveyCallUnity(String code, String msg)
    {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},247), StringDecoder2.decode(new byte[]{},68), code + StringDecoder2.decode(new byte[]{},6) + msg);
    }

    public void requestApkUpdateCallUnity(String msg){
        // Forwards msg unchanged, with no separator or prefix.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},99), StringDecoder2.decode(new byte[]{},243), msg);
    }

    public void requestGetSceneNameCallUnity() {
        // The payload is always empty, so the message acts only as a signal to the receiver.
        String msg = "";
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},122), StringDecoder.decode(new byte[]{},94), msg);
    }

    public void requestGetNodeInfoCallUnity() {
        // Logs, then sends an empty payload, like requestGetSceneNameCallUnity.
        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{},120), StringDecoder2.decode(new byte[]{},72));
        String msg = "";
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},188), StringDecoder.decode(new byte[]{},244), msg);
    }

    public void reportUserDataCallUnity(String stat, int code, String msg) {
        LogUtils.logInfo(TAG, msg);
        String resultStr = "";
        // Code 0 maps to one fixed string and every other code to another. For example, stat "s",
        // code 0 and msg "m" become "s#<first string>#m".
        if (code == 0) {
            resultStr = StringDecoder2.decode(new byte[]{},100);
        } else {
            resultStr = StringDecoder.decode(new byte[]{},125);
        }
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},161), StringDecoder.decode(new byte[]{},105), stat + "#" + resultStr + "#" + msg);
    }

    // 解析实名认证结果, 把状态码和成年标记回传给游戏
    public void authCertifyCallUnity(String urlstr) {
        LogUtils.logInfo(TAG,urlstr);
        // An empty or null input skips parsing entirely and sends a separate message that wraps
        // urlstr.
        if (!TextUtils.isEmpty(urlstr)){
            // The defaults matter: code stays 1 and isAdult stays 0 whenever the matching fields
            // are missing or parsing stops early.
            int code = 1;
            int isAdult = 0;
            boolean parsed = false;
            try {
                try{
                    JSONObject jsonObject = new JSONObject(urlstr);
                    if (jsonObject.has(StringDecoder.decode(new byte[]{},17))) {
                        // The top-level code is read only when the key exists. Otherwise code
                        // keeps its default of 1.
                        code = jsonObject.getInt(StringDecoder.decode(new byte[]{},14));

                        // Nested data is examined only when the top-level code is 0. Any other
                        // code leaves isAdult at 0.
                        if (code == 0 && jsonObject.has(StringDecoder2.decode(new byte[]{},123))) {
                            // The nested value is a string that StringCodec turns into JSON text,
                            // which is then parsed as its own object.
                            String subStr = StringCodec.decode(jsonObject.getString(StringDecoder2.decode(new byte[]{},34)));
                            JSONObject dataObject = new JSONObject(subStr);

                            if (dataObject.has(StringDecoder.decode(new byte[]{},195))) {
                                isAdult = dataObject.getInt(StringDecoder.decode(new byte[]{},123));
                            }
                        }
                    }
                    // Reached only when no JSONException occurred, including the case where some
                    // keys were simply absent.
                    parsed = true;
                }catch (JSONException e){
                    LogUtils.logInfo(TAG,StringDecoder.decode(new byte[]{},242));
                }
            } catch (Throwable e) {
                // Any other Throwable, for example from StringCodec, still sends a message with
                // the code read so far and a 0 flag. It is then rethrown, so the caller sees the
                // failure.
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},114),StringDecoder2.decode(new byte[]{},7),code + StringDecoder.decode(new byte[]{},52) + urlstr + StringDecoder2.decode(new byte[]{},232) + "0");
                throw e;
            }
            // A successful parse sends code, the original text and isAdult. For example, a
            // top-level code of 0 with a nested flag of 1 sends 0, the text and 1.
            if (parsed) {
                UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},113),StringDecoder.decode(new byte[]{},100),code + StringDecoder2.decode(new byte[]{},147) + urlstr + StringDecoder.decode(new byte[]{},103) + isAdult);
            }
            else {
                // A JSONException is reported with whatever code was read before the failure and a
                // 0 flag.
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},55),StringDecoder2.decode(new byte[]{},125),code + StringDecoder2.decode(new byte[]{},91) + urlstr + StringDecoder2.decode(new byte[]{},41) + "0");
            }
        }else{
            UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},218),StringDecoder.decode(new byte[]{},241),StringDecoder2.decode(new byte[]{},6) + urlstr + StringDecoder.decode(new byte[]{},205));
        }
    }
    public void coolSplashCallUnity(String paramType, String adState) {
        LogUtils.logInfo(TAG, StringDecoder2.decode(new byte[]{},124) + paramType + StringDecoder2.decode(new byte[]{},221) + adState);
        // Logs, then sends both values joined by one separator.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},139),StringDecoder2.decode(new byte[]{},151),paramType +StringDecoder2.decode(new byte[]{},52)+ adState);
    }

    public void openWxCustomerResultCallUnity(String paramType, String adState) {
        StringBuilder sb = new StringBuilder();
        // Builds the same two-field layout with a StringBuilder and reuses the result for both the
        // log and the Unity message.
        sb.append(paramType).append(StringDecoder2.decode(new byte[]{},16)).append(adState);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{},191),StringDecoder2.decode(new byte[]{},70)+sb.toString());
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},224),StringDecoder.decode(new byte[]{},212),sb.toString());
    }

    public void AdResultCall(boolean isOk, MediaItem mItem) {
        // The format pattern comes from StringDecoder2 and must take eight arguments in this
        // order. A pattern that does not fit them throws IllegalFormatException.
        String retStr = String.format(StringDecoder2.decode(new byte[]{},7),
                mItem.getName(), isOk, mItem.getIndex(), mItem.getTitle(),
                mItem.getSubtitle(), mItem.getType(), mItem.getExtra(),
                mItem.getEnabled());

        //回调结果
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},217), StringDecoder2.decode(new byte[]{},91), retStr);
        // A second message carries the item's own toString output, so the receiver gets both the
        // formatted fields and the full item text.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},21), StringDecoder.decode(new byte[]{},122), mItem.toString());
    }


    public void AdClickedCall(String str) {
        //点击回调
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},93), StringDecoder.decode(new byte[]{},234), str);
    }

    public void msgAdResultCall(String str) {
        Log.e(StringDecoder.decode(new byte[]{},88),StringDecoder2.decode(new byte[]{},73) + str);
        // Logs the text at error level, then sends it unchanged.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},123), StringDecoder2.decode(new byte[]{},238), str);
    }

    public void onAdStart(boolean istrue, String str) {
        // The flag becomes "true" or "false" and is placed before a separator and str.
        String isTrueStr = Boolean.toString(istrue);
        String stateStr = isTrueStr + StringDecoder.decode(new byte[]{},242) + str;

        Log.e(StringDecoder2.decode(new byte[]{},125),StringDecoder2.decode(new byte[]{},20)+stateStr);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},8), StringDecoder.decode(new byte[]{},132), stateStr);
    }

    public void questionnaireUnity(boolean isDone) {
        LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{},218) + isDone);
        // Concatenating with "" turns the flag into "true" or "false".
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},122), StringDecoder2.decode(new byte[]{},128), "" + isDone);
    }

    // 请求回调
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults,int type) {
        try {
            // 构造json对象
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < permissions.length; i++) {
                // Each item is built as text around the permission name and grant value and then
                // parsed as JSON. A name that breaks that format throws JSONException for the
                // whole call.
                String jsonStr = StringDecoder.decode(new byte[]{},17) + permissions[i] + StringDecoder.decode(new byte[]{},131) + grantResults[i] + StringDecoder.decode(new byte[]{},120);
                JSONObject item = new JSONObject(jsonStr);
                array.put(item);
            }
            // The top-level object holds the request code, the result type (0 to 3, as chosen by
            // onRequestPermissionsResult) and the item array.
            json.put(StringDecoder.decode(new byte[]{},236), requestCode);// 请求码
            json.put(StringDecoder.decode(new byte[]{},28), type);// 结果类型
            json.put(StringDecoder2.decode(new byte[]{},206), array); // 结果数组
            LogUtils.logVerbose(TAG,StringDecoder.decode(new byte[]{},197)+json.toString());
            UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},227), StringDecoder.decode(new byte[]{},56), json.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void unshippedCallUnity(String paramType, String adState) {
        LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{},59) + paramType +StringDecoder.decode(new byte[]{},129) + adState);
        // Adds a fixed prefix before paramType, then a separator and adState, while the log line
        // uses no prefix.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{},54),StringDecoder2.decode(new byte[]{},216),StringDecoder.decode(new byte[]{},194) +paramType+ StringDecoder.decode(new byte[]{},129)+ adState);
    }

    /**
     * Number of taps in the current window. It is read and written only by the click listener,
     * which runs on the UI thread.
     */
    private int clickTime;
    /**
     * Time of the first tap in the current window, in milliseconds. The value 0 makes the next tap
     * open a new window.
     */
    private long clickStartTime;
    // 右上角透明区域, 2秒内连续点击5次时通过反射打开配置中的调试入口
    public void test() {
        // A transparent view that still receives clicks, so taps in that corner reach the listener
        // rather than the game underneath.
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // The window is measured from the first tap, not the latest one. Taps at 0, 400,
                // 900, 1500 and 1900 ms reach five and trigger, while a tap at 2100 ms starts over
                // at 1.
                if (currentTime - clickStartTime < 2 * 1000) {
                    clickTime++;
                    if (clickTime >= 5) {
                        // Both counters are reset before the reflective call, so a failure below
                        // does not leave a partial count behind.
                        clickTime = 0;
                        clickStartTime = 0;
                        LogUtils.logVerbose(TAG,StringDecoder2.decode(new byte[]{},195));
                        String debugLogClassName = Settings2.shared().getValue(StringDecoder.decode(new byte[]{},125));
                        LogUtils.logVerbose(TAG,StringDecoder.decode(new byte[]{},214) + debugLogClassName);
                        try {
                            // The class named in Settings2 must have a public no-argument
                            // constructor and a public method that takes a single Activity
                            // parameter.
                            Class<?> clazz = Class.forName(debugLogClassName);
                            Object obj = clazz.newInstance();
                            Class[] args = new Class[] { Activity.class };
                            Object[] obs = new Object[] { SdkUnityActivity.this };
                            String openName = Settings2.shared().getString(StringDecoder.decode(new byte[]{},87), StringDecoder2.decode(new byte[]{},158));
                            // An empty configured name falls back to a fixed method name.
                            openName =  TextUtils.isEmpty(openName) ? StringDecoder.decode(new byte[]{},69) : openName;
                            Method m = clazz.getMethod(openName, args);
                            // Any failure, such as a missing class, a missing method or an
                            // exception inside the method, is caught and only logged.
                            m.invoke(obj, obs);
                        }catch (Exception e) {
                            LogUtils.logVerbose(TAG,StringDecoder2.decode(new byte[]{},61) + e.toString());
                        }
                    }
                } else {
                    // A tap outside the window starts a new one that counts this tap as the first.
                    clickTime = 1;
                    clickStartTime = currentTime;
                }
                LogUtils.logVerbose(TAG,StringDecoder.decode(new byte[]{},123) + clickTime);
            }
        });
        // The area is 10 dp wide and 60 dp tall, converted to pixels for this device, and pinned
        // to the top right.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( DeviceUtils.dpToPx(this, 10.0F), DeviceUtils.dpToPx(this, 60.0F));
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        addContentView(layout, params);
}

    public void setLogFlag(boolean flag){
        SdkFacade.getInstance().setLogFlag(flag);
    }

    public String getUpdateInfo(){
        return SdkFacade.getInstance().getUpdateInfo();
    }

    public  boolean getAuditSwitch(){
        return SdkFacade.getInstance().getAuditSwitch();
    }

    public  String getRedPacketSwitch(){
        return SdkFacade.getInstance().getRedPacketSwitch();
    }

    public void getSurveyWinConfig() {
        SdkFacade.getInstance().getSurveyWinConfig();
    }


    public void getQuestionWinConfig() {
        SdkFacade.getInstance().getQuestionWinConfig();
    }

    public int openDeepLink(String xyxPackDeepLink){
        return SdkFacade.getInstance().openDeepLink(xyxPackDeepLink);
    }

    public void openIntegralActivity(){
        SdkFacade.getInstance().openIntegralActivity();
    }

    public void openNewIntegralActivity(String xyxPackDeepLink){

        SdkFacade.getInstance().openNewIntegralActivity(xyxPackDeepLink);
    }

    public void openNewIntegralActivityV3(String xyxPackDeepLink){

        SdkFacade.getInstance().openNewIntegralActivityV3(xyxPackDeepLink);
    }


    public void wordFilterUpdate(){
        SdkFacade.getInstance().wordFilterUpdate();
    }

    public String wordFilter(String word){
        return SdkFacade.getInstance().wordFilter(word);
    }

    public void updateADCfg(){
        SdkFacade.getInstance().updateADCfg();
    }

    public int getHideAdFlag(){
       return SdkFacade.getInstance().getHideAdFlag();
    }

    public void setHideAdFlag(int flag){
        SdkFacade.getInstance().setHideAdFlag(flag);
    }

    /**
     * Reads the same flag that the key handlers check, through getInstance rather than the
     * gameManager field.
     */
    public boolean getKeyEnable(){
        return SdkFacade.getInstance().getKeyEnable();
    }

    public void setKeyEnable(boolean enble){
        // Always passes 0 as the second argument, while onResume passes 600.
        SdkFacade.getInstance().setKeyEnable(enble, 0);
    }

    public void shockPhone(){
        SdkFacade.getInstance().shockPhone();
    }

    public void shockPhoneTime(long time){
        SdkFacade.getInstance().shockPhoneTime(time);
    }

    public int getCurBatteryLev(){
        return SdkFacade.getInstance().getCurBatteryLev();
    }

    public void inviteLogin(){
        SdkFacade.getInstance().inviteLogin();
    }

    public void invitePassReport(int level){
        SdkFacade.getInstance().invitePassReport(level);
    }

    public void inviteBindWX(String code,String KEY, String UUID,String fromCode){
        SdkFacade.getInstance().inviteBindWX(code,KEY,UUID,fromCode);
    }

    public void inviteGetRankInfo(){
        SdkFacade.getInstance().inviteGetRankInfo();
    }

    public void inviteShare(){
        SdkFacade.getInstance().inviteShare();
    }

    public void inviteVisit(){
        SdkFacade.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int reserve,float money){
        SdkFacade.getInstance().inviteWithDraw(reserve,money);
    }

    public void inviteADReport(int level){
        SdkFacade.getInstance().inviteADReport(level);
    }

    public void pullLaunchAppList(String info){

        SdkFacade.getInstance().pullLaunchAppList(info);
    }
    public void pvpLogin(String code,String KEY, String UUID){
        SdkFacade.getInstance().pvpLogin(code,KEY,UUID);
    }

    public void pvpGameStart(String order){
        SdkFacade.getInstance().pvpGameStart(order);
    }

    public void pvpReceiveAward(String order){
        SdkFacade.getInstance().pvpReceiveAward(order);
    }
    public void pvpWithDraw(String mBizId){
        SdkFacade.getInstance().pvpWithDraw(mBizId);
    }

    public void pvpWithDrawList(int page,int pageSize){
        SdkFacade.getInstance().pvpWithDrawList(page,pageSize);
    }

    public void pvpBindWX(String code,String KEY, String UUID){
        SdkFacade.getInstance().pvpBindWX(code,KEY,UUID);
    }

    public void pvpAdReport(int typeId){
        SdkFacade.getInstance().pvpAdReport(typeId);
    }

    public void  pvpTicketReport(int type,int  ticket){
         SdkFacade.getInstance().pvpTicketReport(type,ticket);
    }
    public void closeMSGAD(String mArgs){
        SdkFacade.getInstance().closeMSGAD(mArgs);
    }

    public void showMsgAD(String mArgs,String arg2){
        SdkFacade.getInstance().showMsgAD(mArgs,arg2);
    }


    public void closeAutoPos(String mArgs){
        SdkFacade.getInstance().closeAutoPos(mArgs);
    }

    public void openAutoPos(String arg2){
        SdkFacade.getInstance().openAutoPos(arg2);
    }

    public void getChatList(){
        SdkFacade.getInstance().getChatList();
    }

    public void netCashEnterWallet(){
        SdkFacade.getInstance().netCashEnterWallet();
    }

    public void netCashBindWX(String code,String KEY, String UUID,String devInfo){
        SdkFacade.getInstance().netCashBindWX(code,KEY,UUID,devInfo);
    }

    public void setGameSystemUrl(String url){
        SdkFacade.getInstance().setGameSystemUrl(url);
    }

    public void gameSystemReport(String gameID, int level, int coins, int win, HashMap<String, String> extra,String KEY,String UUID){
        // Both gameSystemReport overloads pass the fixed type 2001. They differ only in whether
        // extra is a map or a string.
        SdkFacade.getInstance().gameSystemReport(2001,gameID,level,coins,win,extra,KEY,UUID);
    }

    public void gameSystemReport(String gameID, int level, int coins, int win, String extra, String KEY, String UUID){
        SdkFacade.getInstance().gameSystemReport(2001,gameID,level,coins,win,extra,KEY,UUID);
    }

    public void gameSystemRegister(String gameID, String KEY,String UUID,int level, int coins, int win,int charm,HashMap<String, String> extraMap,String extra1,String extra2,String extra3){
        // Registration reuses the login call with type 1001 and an empty account string.
        SdkFacade.getInstance().gameSystemLogin(1001,"",gameID,KEY,UUID,level, coins,win, charm,extraMap,extra1,extra2,extra3);

    }

    public void gameSystemBind(String gameID, String KEY,String UUID,String CODE,String oldCode,int type){
        SdkFacade.getInstance().gameSystemBind(gameID,KEY,UUID,CODE,oldCode,type);

    }

    public void gameSystemLogin(String account,String gameID,String KEY,String UUID,int level, int coins, int win,int charm,HashMap<String, String> extraMap,String extra1,String extra2,String extra3){
        // Login overloads all use type 1001. Only this one passes a caller-supplied account, and
        // the others pass "".
        SdkFacade.getInstance().gameSystemLogin(1001,account,gameID,KEY,UUID, level, coins,win, charm,extraMap,extra1,extra2,extra3);
    }

    public void gameSystemLogin(String gameID,String KEY,String UUID,int level, int coins, int win,int charm,HashMap<String, String> extraMap,String extra1,String extra2,String extra3){
        SdkFacade.getInstance().gameSystemLogin(1001,"",gameID,KEY,UUID, level, coins,win, charm,extraMap,extra1,extra2,extra3);
    }

    public void gameSystemLogin(String gameID,String KEY,String UUID,int level, int coins, int win,int charm,String extraMap,String extra1,String extra2,String extra3){
        SdkFacade.getInstance().gameSystemLogin(1001,"",gameID,KEY,UUID, level, coins,win, charm,extraMap,extra1,extra2,extra3);
    }

    public void gameSystemQuery(String account,String gameID,String KEY,String UUID,int level, int coins, int win,int charm,HashMap<String, String> extraMap,String extra1,String extra2,String extra3){
        // Query uses the same facade method with type 1002.
        SdkFacade.getInstance().gameSystemLogin(1002,account,gameID,KEY,UUID, level, coins,win, charm,extraMap,extra1,extra2,extra3);
    }

    public void netCashCustomWithDraw(String withdrawName,float amount){
        SdkFacade.getInstance().netCashCustomWithDraw(withdrawName,amount);
    }

    public void netCashBindAL(String name){
        SdkFacade.getInstance().netCashBindAL(name);
    }

    public void useCDKey(String CDKey){
        SdkFacade.getInstance().useCDKey(CDKey);
    }

    public boolean CDKeyIsSupport(){
        return SdkFacade.getInstance().CDKeyIsSupport();
    }


    public String getPkgName(){
        return SdkFacade.getInstance().getPkgName();
    }

    public  boolean grantedPermission(String permission){
        return SdkFacade.getInstance().grantedPermission(permission);
    }

    public void requestPermissions(String permission){
        SdkFacade.getInstance().requestPermissions(permission);
    }

    public int getGiftCtrlFlagUse(int id){
        return SdkFacade.getInstance().getGiftCtrlFlagUse(id);
    }

    public void openDB(){
        SdkFacade.getInstance().openDB();
    }

    public void TJBonus(double money ,int source){
        // The double/int form maps to the facade's two-argument bonus, while the String overload
        // further down uses a four-argument bonus.
        SdkFacade.getInstance().bonus(money,source);
    }

    public void TJPayAndBuy(double cash,String item,int count,double price,int source){
        SdkFacade.getInstance().TJPayAndBuy(cash,item,count,price,source);
    }

    public void TJPay(double cash,double coin,int paySource){
        SdkFacade.getInstance().TJPay(cash,coin,paySource);
    }

    public void TJPayCharge(String orderID, int payPrice, int paySource){
        // The pay type is not taken from the caller but read from the facade's default at call
        // time.
        SdkFacade.getInstance().reportPayResult(orderID, SdkFacade.getInstance().getDefaultPayType(), payPrice, paySource);
    }

    public void TJProfileSignOff(){
        SdkFacade.getInstance().profileSignOff();
    }


    public void TJCustomEvent(String eventID){
        SdkFacade.getInstance().TJCustomEvent(eventID);
    }

    public void TJCustomEvent(String eventID, HashMap<String, String> params){
        SdkFacade.getInstance().TJCustomEvent(eventID, params);
    }

    public void TJEventValue(String eventID, HashMap<String, String> params, int value){
        SdkFacade.getInstance().TJEventValue(eventID, params, value);
    }

    public void TJChargeResult(String orderID){
        SdkFacade.getInstance().TJChargeResult(orderID);
    }

    public void TJProfileSignIn(String provider,String accId){
        SdkFacade.getInstance().profileSignIn(provider,accId);
    }

    public void reportAbTestAction(String gameIndex){
        SdkFacade.getInstance().reportAbTestAction(gameIndex);
    }

    public void  getCashConfig(){
        SdkFacade.getInstance().getCashConfig();
    }

    public String  getConfigValue(String key){
       return SdkFacade.getInstance().getConfigValue(key);
    }

    public String nativeGetConfigString(){
        return SdkFacade.getInstance().nativeGetConfigString();
    }

    public String getConfigVigameValue(String key){
        return SdkFacade.getInstance().getConfigVigameValue(key);
    }

    public void finishLevel(String levelId,String isFail){
        // The SDK call runs later on the main thread, so this method returns at once. Any
        // exception is thrown there, not to the caller. The captured parameters are effectively
        // final.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().finishLevel(levelId,isFail);
            }
        });
    }

    public void failLevel(String levelId,String reason){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().failLevel(levelId,reason);
            }
        });
    }

    public void startLevel(String levelId){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().startLevel(levelId);
            }
        });
    }

    public void exposure(String topic,String msg){
        SdkFacade.getInstance().exposure(topic,msg);
    }

    public int getNetState(){
        return SdkFacade.getInstance().getNetState();
    }

    public boolean identityCardVerification(String idCard){
        return SdkFacade.getInstance().identityCardVerification(idCard);
    }

    public  boolean getConsumeOrderSwitch(){
        return SdkFacade.getInstance().getConsumeOrderSwitch();
    }

    public void setConsumeOrderSwitch(boolean s){
        SdkFacade.getInstance().setConsumeOrderSwitch(s);
    }

    public void getLostOrderData(){
         SdkFacade.getInstance().getLostOrderData();
    }

    public  void updateOrderState(String orderID){
        SdkFacade.getInstance().updateOrderState(orderID);
    }

    public String getUnshippedOrderList(){
        return SdkFacade.getInstance().getUnshippedOrderList();
    }


    public void getUnshippedOrderListInThread(){
        SdkFacade.getInstance().getUnshippedOrderListInThread();
    }

    public void updateOrderStateV3(String orderID){
        SdkFacade.getInstance().updateOrderStateV3(orderID);
    }

    public void getLostOrderDataV3(){
        SdkFacade.getInstance().getLostOrderDataV3();
    }

    public void checkOrderId(String payNo){
        SdkFacade.getInstance().checkOrderId(payNo);
    }

    public void sumbitRankData(String rankKey, int rankNumber, int timeStamp, int extraValue, int reserved1) {
       // Posted to the main thread like the level calls, with all five values captured unchanged.
       MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().sumbitRankData(rankKey, rankNumber, timeStamp, extraValue, reserved1);
            }
        });
    }

    public void gameHolidays() {
        SdkFacade.getInstance().gameHolidays();
    }

    public void setGameName(String gameName) {
        SdkFacade.getInstance().setGameName(gameName);
    }

    public void setDomainType(int type) {
        SdkFacade.getInstance().setDomainType(type);
    }

    public String consumePayOrder(String orderId) {
        return SdkFacade.getInstance().consumePayOrder(orderId);
    }

    public void replenishmentPayOrder() {
        SdkFacade.getInstance().replenishmentPayOrder();
    }
    public void kafkaReport(int mSourceMid,String json) {
        SdkFacade.getInstance().kafkaReport(mSourceMid,json);
    }

    public void setTrackArtifact(String json) {
        SdkFacade.getInstance().setTrackArtifact(json);
    }

    public void setSceneName(String name) {
        SdkFacade.getInstance().setSceneName(name);
    }

    public String getAdPositionParam(String key,String posID) {
        return SdkFacade.getInstance().getAdPositionParam(key,posID);
    }

    public void getProdouctData() {
        SdkFacade.getInstance().getProdouctData();
    }

    public void getOrderData(String PayNo) {
        SdkFacade.getInstance().getOrderData(PayNo);
    }

    public void getProdouctDataV3() {
        SdkFacade.getInstance().getProdouctDataV3();
    }

    public void getOrderDataV3(String PayNo) {
        SdkFacade.getInstance().getOrderDataV3(PayNo);
    }

    public void showPayFailDialog() {
        SdkFacade.getInstance().showPayFailDialog();
    }

    public void setAccountId(final String accountId) {
        SdkFacade.getInstance().setAccountId(accountId);
    }

    public void setNodeInfo(String nodeInfo) {
        SdkFacade.getInstance().setNodeInfo(nodeInfo);
    }

    public void reportUserGameInfo(String userInfo, String awardList, int remainCoins, String totalIncomeCoins, String dayIncomeCoins, String dayRemainChance, int examQuesIds, int examNeedCoins, String extra) {
        SdkFacade.getInstance().reportUserGameInfo(userInfo, awardList, remainCoins, totalIncomeCoins,
                dayIncomeCoins, dayRemainChance, examQuesIds, examNeedCoins, extra);
    }

    public void getMailConfig(String callUrl) {
        SdkFacade.getInstance().getMailConfig(callUrl);
    }

    public void getBlackConfig(String callUrl) {
        SdkFacade.getInstance().getBlackConfig(callUrl);
    }

    public String getCustomSwitch(String switchName) {
        return SdkFacade.getInstance().getCustomSwitch(switchName);
    }

    public void openSurveyH5(String adId) {
        SdkFacade.getInstance().openSurveyH5(adId);
    }

    public void openQuestionH5(String adId) {
        SdkFacade.getInstance().openQuestionH5(adId);
    }

    public boolean isExistModule(String name) {
        // Uses the gameManager field rather than getInstance, so it requires init() to have run.
        return gameManager.isExistModule(name);
    }

    public int getDefaultPayType() {
        return SdkFacade.getInstance().getDefaultPayType();
    }

    public void setPayWxFirst() {
        SdkFacade.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        SdkFacade.getInstance().setPayZfbFirst();
    }

    public void getHbGroupMsg(int inviteID,String resName) {
        SdkFacade.getInstance().getHbGroupMsg(inviteID,resName);
    }

    public void orderPayWithType(int orderId, int paySrc, int payType, String  token){
        // Payment calls are all posted to the main thread, so a result arrives later as a Template
        // code 11 event, not as a return value.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPayWithType(orderId, paySrc, payType,  token);
            }
        });
    }

    public void openQuestionnaire(String adID){
        SdkFacade.getInstance().openQuestionnaire(adID);
    }

    public void showToast(String message) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().showToast(message);
            }
        });
    }

    public void orderPay(HashMap<String, String> arg1){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPay(arg1);
            }
        });
    }

    public void orderPay(int arg1){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPay(arg1);
            }
        });

    }

    public void orderPay(int arg1,int payType){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPay(arg1,payType);
            }
        });

    }

    public void orderPay(int id, String useData){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPay(id, useData);
            }
        });
    }

    public void orderPay(int id, int payType, String useData){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPay(id, payType, useData);
            }
        });
    }

    public void orderPay(int id,int payType, int source, String useData){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPay(id,payType, source, useData);
            }
        });
    }

    public void orderPay(int price,int payType,String gameRole,String gameServer, int serverId, String username, String coin,String extral){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPay(price,payType,gameRole,gameServer,serverId,username,coin,extral);
            }
        });
    }


    public void orderPay(int price,int payType,String gameRole,String gameServer, int serverId, String username, String coin,String token,String extral){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPay(price,payType,gameRole,gameServer,serverId,username,coin,token,extral);
            }
        });
    }


    public void orderPay(int payType, HashMap<String, String> arg1){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPay(payType,arg1);
            }
        });
    }

    public void orderPay(String orderInfo){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().orderPay(orderInfo);
            }
        });
    }

    public void xyxAdClickExposure(boolean localType,String adType){
        SdkFacade.getInstance().xyxAdClickExposure(localType,adType);
    }

    public void onPageStart(String pageName) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().onPageStart(pageName);
            }
        });
    }

    public void onPageEnd(String pageName){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().onPageEnd(pageName);
            }
        });
    }

    public void openActivityPage(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openActivityPage();
            }
        });
    }

    public void openActivityNotice(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityWeb(String title, String url){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openActivityWeb(title, url);
            }
        });
    }


    public void openInnerUrl(String url){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openInnerUrl(url);
            }
        });
    }

    public void openUrl(String url){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openUrl(url);
            }
        });
    }

    public boolean isSupportSocialAgent(int method){
        return SdkFacade.getInstance().isSupportSocialAgent(method);
    }

    public void openWxCustomer(final String a,final String b){
                SdkFacade.getInstance().openWxCustomer(a,b, new SdkFacade.ResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, String msg) {
                        // Both values start empty. If msg is not JSON or lacks either key, the
                        // empty strings stay in place and the event is still posted.
                        String regionKey = "";
                        String regionValue = "";
                        try{
                            JSONObject jsonObject = new JSONObject(msg);
                            regionKey = jsonObject.getString(StringDecoder2.decode(new byte[]{},105));
                            regionValue = jsonObject.getString(StringDecoder2.decode(new byte[]{},149));
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                        // The isSuccess flag is not forwarded. Code 22 routes to
                        // openWxCustomerResultCallUnity through event(Template).
                        EventBus.getDefault().post(new Template(22, regionKey, regionValue));
                    }
                });
    }

    public void openMarketPlus(String gameId,String pkgName){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openMarketPlus(gameId,pkgName);
            }
        });
    }

    public void openMiniProgram(String name, String path){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openMiniProgram(name, path);
            }
        });
    }

    public void setAuthForceClose(boolean close){
        SdkFacade.getInstance().setAuthForceClose(close);
    }

    public void openAuth(){
        SdkFacade.getInstance().openAuth();
    }

    public void openFeedback(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openFeedback();
            }
        });
    }

    public void openFeedback(String info){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openFeedback(info);
            }
        });
    }

    public void openPrivacyPolicy(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openDialogWeb(String title,String url){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openDialogWeb(title,url);
            }
        });
    }


    public void openUserAgreementByWeb(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openUserAgreementByWeb();
            }
        });
    }

    public void openUserAgreement(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openUserAgreement();
            }
        });
    }


    public void openUserAgreementNoCompany(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openUserAgreementNoCompany();
            }
        });
    }


    public void openAppraise(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openAppraise();
            }
        });
    }

    public void openRank(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openRank();
            }
        });
    }

    public void openClientCenter(String gameId,String pkgName,boolean hasNotch){
        SdkFacade.getInstance().openClientCenter(gameId,pkgName,hasNotch);
    }

    public void share(final HashMap<String, String> arg){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().share(arg);
            }
        });
    }
    public void share(String jsonStr){
        // The JSON is parsed on the calling thread, and only the finished map is handed to the
        // main thread. Malformed JSON is printed and nothing is posted.
        try{
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> it = jsonObject.keys();
            final HashMap<String, String> params = new HashMap<>();
            while(it.hasNext()) {
                String key = it.next();
                // Each value is read with getString, so the map holds string values only and keeps
                // the object's keys.
                params.put(key, jsonObject.getString(key));
            }
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    SdkFacade.getInstance().share(params);
                }
            });
        }catch(JSONException e){
            e.printStackTrace();
        }
    }


    public void openAd(final String arg1,final int arg2,final int right,final int top,final int bottom){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openAd(arg1,arg2,right,top,bottom);
            }
        });
    }
    public void openAd(final String arg){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openAd(arg);
            }
        });
    }

    public  void closeAd(final String arg){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().closeAd(arg);
            }
        });
    }

    public int getVideoLimitOpenNum(){
        return SdkFacade.getInstance().getVideoLimitOpenNum();
    }

    public boolean isPayReady(){
        return SdkFacade.getInstance().isPayReady();
    }

    public void getInviteInfo(){
        SdkFacade.getInstance().getInviteInfo();
    }

    public void getInviteDevoteList(int page,int pageSize){
        SdkFacade.getInstance().getInviteDevoteList(page,pageSize);
    }
    public void getInviteDrawList(int page,int pageSize){
        SdkFacade.getInstance().getInviteDrawList(page,pageSize);
    }

    public void getWeChatInfo(int UESERID){
        SdkFacade.getInstance().getWeChatInfo(UESERID);
    }
    public boolean isAdReady(String name){
        return SdkFacade.getInstance().isAdReady(name);
    }

    public String getTasksActvitys(){
        return SdkFacade.getInstance().getTasksActvitys();
    }

    public void OpenWebGLGame(String url){
        SdkFacade.getInstance().OpenWebGLGame(url);
    }

    public void openYsAd(final String name,final int x,final int y,final int width,final int height){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openYsAd(name,x,y,width,height);
            }
        });

    }

    public boolean isMoreGameBtn(){
        return SdkFacade.getInstance().isMoreGameBtn();
    }

    public void getUserSysInfo(String type) {
        SdkFacade.getInstance().getUserSysInfo(type);
    }

    public String getDefaultFeeInfo(){
        return SdkFacade.getInstance().getDefaultFeeInfo();
    }

    public String getDefaultFeeItem(int i){
        return SdkFacade.getInstance().getDefaultFeeItem(i);
    }

    public String getFeeItemByTypeAndId(int type, int id){
        return SdkFacade.getInstance().getFeeItemByTypeAndId(type,id);
    }

    public String getFeeInfoByType(int type){
        return SdkFacade.getInstance().getFeeInfoByType(type);
    }


    public void netCashLogin(){
        SdkFacade.getInstance().netCashLogin();
    }

    public void netCashGetPiggly(){
        SdkFacade.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo(){
        SdkFacade.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetCoins(){
        SdkFacade.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String typeStr, String goodsName, float rate){
        SdkFacade.getInstance().netCashGetNewWithDraw(typeStr, goodsName, rate);
    }

    public void netCashWithdraw(final String  type, final int count, final float rate){
        SdkFacade.getInstance().netCashWithdraw(type,count,rate);
    }

    public void netCashWithdraw(int count, float rate){
        // Supplies a fixed type string from StringDecoder for callers that give only count and
        // rate.
        SdkFacade.getInstance().netCashWithdraw(StringDecoder.decode(new byte[]{},230), count, rate);
    }

    public void netCashWithDrawCoins(final String type, final int coins, final float rate){
        SdkFacade.getInstance().netCashWithDrawCoins(type,coins,rate);
    }

    public void netCashQuickAward(final int mCoins, final String  signId, final int entryType){
        SdkFacade.getInstance().netCashQuickAward(mCoins,signId,entryType);
    }


    public void netCashAwardCoins(final int coin){

        SdkFacade.getInstance().netCashAwardCoins(coin);
    }


    public void netCashGetWithDrawConfig(){

        SdkFacade.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashGetRecordRequire(String type){
        SdkFacade.getInstance().netCashGetRecordRequire(type);
    }

    public void netCashGetRequireWithDraw(String typeStr, String goodsName, float rate){
        SdkFacade.getInstance().netCashGetRequireWithDraw(typeStr,goodsName,rate);
    }

    public void netCashGetRequireWithDraw(String typeStr, String goodsName, int count){
        SdkFacade.getInstance().netCashGetRequireWithDraw(typeStr,goodsName,count);
    }



    public boolean openNotificationSettings(){
       return SdkFacade.getInstance().openNotificationSettings();
    }

    public void netCashLimitWithdraw(String type,int limitValue, float rate){
        SdkFacade.getInstance().netCashLimitWithdraw(type,limitValue,rate);

    }

    public void netCashLimitWithdraw(int limitValue, float rate){
        // Like netCashWithdraw(int, float), fills in a fixed type string for the three-argument
        // facade call.
        SdkFacade.getInstance().netCashLimitWithdraw(StringDecoder2.decode(new byte[]{},192), limitValue, rate);
    }

    public void netCashGetUserInfo(String accessToken, String openid){
        SdkFacade.getInstance().netCashGetUserInfo(accessToken,openid);
    }

    public void netCashWXLogin(final String code,final String  KEY,final  String UUID,final String gameChannelID){
        SdkFacade.getInstance().netCashWXLogin(code,KEY,UUID,gameChannelID);
    }

    public void openExitGame(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openExitGame();
            }
        });
    }

    public void applicationExit(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().applicationExit();
            }
        });
    }

    public void closeAccount(){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().closeAccount();
            }
        });
    }

    public void cashMoney(int arg1,String arg2, String arg3, float arg4,int arg5){
        SdkFacade.getInstance().cashMoney(arg1,arg2,arg3,arg4,arg5);
    }

    public void openYsAd(final String name,final int type, final int x, final int y, final int width, final int height){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // This six-argument openYsAd calls a different facade method, openYsAdLimitSize,
                // that takes the extra type argument.
                SdkFacade.getInstance().openYsAdLimitSize(name,type,x,y,width,height);
            }
        });

    }

    public boolean isAdTypeExist(String adKey){
        return SdkFacade.getInstance().isAdTypeExist(adKey);
    }

    public String getChannel(){
        return SdkFacade.getInstance().getChannel();
    }

    public int getBannerHeight(String type){
        return SdkFacade.getInstance().getBannerHeight(type);
    }

    public  long getElapsedRealtime(){
        return SdkFacade.getInstance().getElapsedRealtime();
    }

    public void reportIntegral(String sceneId){
        SdkFacade.getInstance().reportIntegral(sceneId);
    }

    public void openMarket(String name){
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openMarket(name);
            }
        });

    }

    public void reportUserData(String key){
        SdkFacade.getInstance().reportUserData(key);
    }

    public String getSignature(){
        return SdkFacade.getInstance().getSignature();
    }

    public String getAppid(){
        return SdkFacade.getInstance().getAppid();
    }

    public String getPrjid(){
        return SdkFacade.getInstance().getPrjid();
    }

    public String getUuid() {
        return SdkFacade.getInstance().getUuid();
    }

    public  String getAndroidId(){
        return SdkFacade.getInstance().getAndroidId();
    }


    public String getDnid(){return SdkFacade.getInstance().getDnid();}

    public String getBuyUserId(){return SdkFacade.getInstance().getBuyUserId();}

    public String getBuyChannel(){return SdkFacade.getInstance().getBuyChannel();}

    public String getLsn(){return SdkFacade.getInstance().getLsn();}

    public int authState(){return SdkFacade.getInstance().authState();}

    public String getImsi(){return SdkFacade.getInstance().getImsi();}

    public String getImei(){return SdkFacade.getInstance().getImei();}

    public String getOaid(){return SdkFacade.getInstance().getOaid();}

    public String getIp(){return SdkFacade.getInstance().getIp();}

    public String getWifiSSID(){return SdkFacade.getInstance().getWifiSSID();}

    public String getAppKey() {
        return SdkFacade.getInstance().getAppKey();
    }

    public String getAppName() {
        return SdkFacade.getInstance().getAppName();
    }

    public String getCity() {
        return SdkFacade.getInstance().getCity();
    }

    public boolean isAdBeOpenInLevel(String name, int level){
        return SdkFacade.getInstance().isAdBeOpenInLevel(name, level);
    }

    public void openMoreGame() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().openMoreGame();
            }
        });
    }

    public void gameSystemQuery(String send) {
        // The single string goes into the account slot. Every other field is an empty string or 0,
        // with query type 1002.
        SdkFacade.getInstance().gameSystemLogin(1002, send, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public void requestXyxConfig(String sendStr) {
        SdkFacade.getInstance().requestXyxConfig(sendStr);
    }

    public String getOpenGLVersion() {
        return SdkFacade.getInstance().getOpenGLVersion();
    }

    public void certification(String name, String idCard) {
        SdkFacade.getInstance().certification(name, idCard);
    }

    public void downloadApp(String url) {
        SdkFacade.getInstance().downloadApp(url);
    }

    public String getAssetsFileData(String fileName) {
        return SdkFacade.getInstance().getAssetsFileData(fileName);
    }

    public String getAutoNodeInfo() {
        return SdkFacade.getInstance().getAutoNodeInfo();
    }

    public int getButtonType(int type) {
        return SdkFacade.getInstance().getButtonType(type);
    }

    public int getChargeStatus() {
        return SdkFacade.getInstance().getChargeStatus();
    }

    public void getDhmInfo(String code) {
        SdkFacade.getInstance().getDhmInfo(code);
    }

    public void getIntegralData() {
        SdkFacade.getInstance().getIntegralData();
    }

    public int getIsHarmonyOs() {
        return SdkFacade.getInstance().getIsHarmonyOs();
    }

    public String getLaunchOption() {
        return SdkFacade.getInstance().getLaunchOption();
    }

    public int getMarketType() {
        return SdkFacade.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return SdkFacade.getInstance().getMusicVolume();
    }

    public String getNativeData(String key) {
        return SdkFacade.getInstance().getNativeData(key);
    }

    public int getQuestionResState() {
        return SdkFacade.getInstance().getQuestionResState();
    }

    public void getReportUserData() {
        SdkFacade.getInstance().getReportUserData();
    }

    public int getSurveyResState() {
        return SdkFacade.getInstance().getSurveyResState();
    }

    public void getSurveyVerForNet() {
        SdkFacade.getInstance().getSurveyVerForNet();
    }

    public void getVerForNet() {
        SdkFacade.getInstance().getVerForNet();
    }

    public String getVerName() {
        return SdkFacade.getInstance().getVerName();
    }

    public String getXyxConfigString() {
        return SdkFacade.getInstance().getXyxConfigString();
    }

    public void hideUpdateWin() {
        SdkFacade.getInstance().hideUpdateWin();
    }

    public void initGameConfig(int type) {
        SdkFacade.getInstance().initGameConfig(type);
    }

    public boolean isBillingPointExist(String name) {
        return SdkFacade.getInstance().isBillingPointExist(name);
    }

    public boolean isSupportExit() {
        return SdkFacade.getInstance().isSupportExit();
    }

    public void notifyNotification(int id, String title, long delay, int type, HashMap<String, String> extra) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                SdkFacade.getInstance().notifyNotification(id, title, delay, type, extra);
            }
        });
    }

    public int openZfbDp() {
        // Reads a fixed asset file's text and passes it to the facade as a deep link, returning
        // its int result.
        String assetsFileData = getAssetsFileData(StringDecoder2.decode(new byte[]{},216));
        return SdkFacade.getInstance().openDeepLink(assetsFileData);
    }

    public boolean redeemEnable() {
        return SdkFacade.getInstance().redeemEnable();
    }

    public void reportBalance(int type, int balance) {
        SdkFacade.getInstance().reportBalance(type, balance);
    }

    public void setTjParameter(String json) {
        SdkFacade.getInstance().setTjParameter(json);
    }

    public void showYXDebugDialog() {
        SdkBootstrap.getInstance().showDebugDialog();
    }

    public void TJEventValue(String eventmsg,String msg,int value) {
        try {
            // An empty or null msg sends no event at all.
            if (!TextUtils.isEmpty(msg)) {
                HashMap<String, String> params = new HashMap<>();
                JSONObject jsonObject = new JSONObject(msg);
                Iterator it = jsonObject.keys();

                while (it.hasNext()) {
                    String key = it.next().toString();
                    String values = jsonObject.getString(key);
                    // Entries with an empty key are skipped. A JSON object cannot hold the same
                    // key twice, so no value is overwritten.
                    if (!TextUtils.isEmpty(key))
                        params.put(key, values);
                }
                // A value of -1 means the event is sent without a numeric value. Any other number
                // goes to TJEventValue.
                if (value == -1)
                    SdkFacade.getInstance().TJCustomEvent(eventmsg, params);
                else
                    SdkFacade.getInstance().TJEventValue(eventmsg, params, value);
            }
        } catch (Exception e) {
            // Parse errors and facade exceptions are caught here and only printed.
            e.printStackTrace();
        }
    }

    public void TJPay(String cash, String coin, int paySource) {
        // parseDouble is not guarded, so text such as "abc" throws NumberFormatException to the
        // caller, while "1.5" becomes 1.5.
        SdkFacade.getInstance().TJPay(Double.parseDouble(cash), Double.parseDouble(coin), paySource);

    }

    public void TJPayAndBuy(String cash, String item, int count, String price, int paySource) {
        // cash and price are parsed the same way, and a bad number also throws to the caller.
        SdkFacade.getInstance().TJPayAndBuy(Double.parseDouble(cash), item, count, Double.parseDouble(price), paySource);
    }

    public void TJBonus(String eventID, int count, double price, int paySource) {
        // Maps to the four-argument bonus, unlike TJBonus(double, int).
        SdkFacade.getInstance().bonus(eventID, count, price, paySource);
    }

    public void TJUse(String item, int count, double price) {
        SdkFacade.getInstance().use(item, count, price);

    }

    public void TJBuy(String item, int count, double price) {
        SdkFacade.getInstance().buy(item, count, price);
    }

    public void TJCustomEvent(String eventID, String msg) {
        // Passes msg as a raw string to the facade. TJEventValue above instead converts its JSON
        // into a map first.
        SdkFacade.getInstance().TJCustomEvent(eventID, msg);
    }

}
