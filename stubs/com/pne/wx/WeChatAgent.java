// Stand-in for the WeChat sign-in/share agent (vendor plugin, not in the tree): answers each call from its input, no network.
package com.pne.wx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pne.c.SocialAgent;

import i1iiI1Ii.ii1iiIII.lifecycle.ConfigCallback;
import i1iiI1Ii.ii1iiIII.lifecycle.DataBundle;

import java.util.Arrays;
import java.util.HashMap;

import app.util.LogUtils;

public class WeChatAgent implements SocialAgent {
    private static final String TAG = "WeChatAgent";
    private Context context;
    private DataBundle loginResult;
    private final HashMap<String, String> userInfo = new HashMap<>();

    private static DataBundle answer(String code, HashMap<String, String> values) {
        return new DataBundle(code, values);
    }

    private HashMap<String, String> account(int loginType) {
        HashMap<String, String> values = new HashMap<>();
        values.put("openid", "wx_" + context.getPackageName() + "_" + loginType);
        values.put("loginType", String.valueOf(loginType));
        return values;
    }

    public void initWithContext(Context context, Runnable onInited) {
        this.context = context;
        onInited.run();
    }

    public int getAgentId() {
        return 1;
    }

    public void login(ConfigCallback callback) {
        loginWithType(0, callback);
    }

    public void loginWithType(int loginType, ConfigCallback callback) {
        loginResult = answer("0", account(loginType));
        userInfo.putAll(account(loginType));
        callback.onConfigLoaded(loginResult);
    }

    public void logout() {
        loginResult = null;
        userInfo.clear();
    }

    public DataBundle getLoginResult() {
        return loginResult;
    }

    public DataBundle getUserInfo() {
        return loginResult == null ? null : answer("0", new HashMap<>(userInfo));
    }

    public void setUserInfo(HashMap<String, String> info) {
        userInfo.putAll(info);
    }

    public void updateUserInfo(ConfigCallback callback) {
        callback.onConfigLoaded(loginResult == null ? answer("-1", new HashMap<>()) : getUserInfo());
    }

    public void updateUserInfoWithType(ConfigCallback callback, int infoType) {
        updateUserInfo(callback);
    }

    public void share(HashMap<String, String> shareInfo, ConfigCallback callback) {
        callback.onConfigLoaded(answer("0", shareInfo));
    }

    public void invite(HashMap<String, String> inviteParams, ConfigCallback callback) {
        callback.onConfigLoaded(answer("0", inviteParams));
    }

    public Boolean isInviteEnabled() {
        return loginResult != null;
    }

    public void ask(int action, String[] targets, String param1, String param2, ConfigCallback callback) {
        HashMap<String, String> values = new HashMap<>();
        values.put("action", String.valueOf(action));
        values.put("targets", Arrays.toString(targets));
        callback.onConfigLoaded(answer("0", values));
    }

    public void openWxCustomer(String corpId, String serviceUrl, ConfigCallback callback) {
        HashMap<String, String> values = new HashMap<>();
        values.put("corpId", corpId);
        values.put("url", serviceUrl);
        callback.onConfigLoaded(answer("0", values));
    }

    public void launchMiniProgram(String programId, String path) {
        LogUtils.logInfo(TAG, "launchMiniProgram " + programId + " " + path);
    }

    public void openApplication() {
        LogUtils.logInfo(TAG, "openApplication");
    }

    public boolean isInited() {
        return context != null;
    }

    public boolean isLogined() {
        return loginResult != null;
    }

    public boolean isSupportSocialAgent() {
        return context != null;
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }
}
