package com.pne.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import i1iiI1Ii.ii1iiIII.lifecycle.ConfigCallback;
import i1iiI1Ii.ii1iiIII.lifecycle.DataBundle;

import java.util.HashMap;

/** A social sign-in plugin that SocialAgentManager loads by class name from its asset config. */
public interface SocialAgent {
    void initWithContext(Context context, Runnable onInited);

    int getAgentId();

    void login(ConfigCallback callback);

    void loginWithType(int loginType, ConfigCallback callback);

    void logout();

    DataBundle getLoginResult();

    DataBundle getUserInfo();

    void setUserInfo(HashMap<String, String> userInfo);

    void updateUserInfo(ConfigCallback callback);

    void updateUserInfoWithType(ConfigCallback callback, int infoType);

    void share(HashMap<String, String> shareInfo, ConfigCallback callback);

    void invite(HashMap<String, String> inviteParams, ConfigCallback callback);

    Boolean isInviteEnabled();

    void ask(int action, String[] targets, String param1, String param2, ConfigCallback callback);

    void openWxCustomer(String corpId, String serviceUrl, ConfigCallback callback);

    void launchMiniProgram(String programId, String path);

    void openApplication();

    boolean isInited();

    boolean isLogined();

    boolean isSupportSocialAgent();

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onSaveInstanceState(Activity activity, Bundle outState);
}
