// Stand-in for the game-center SDK's float-ball data holder (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

public class MiFloatHelper {
    private static final MiFloatHelper INSTANCE = new MiFloatHelper();
    private String config;
    private LoginResult loginResult;
    private UserLevelAndVipInfo levelInfo;
    private MilinkAccountProps accountProps;

    public static MiFloatHelper getInstance() {
        return INSTANCE;
    }

    public void init(String config) {
        this.config = config;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public void setUserLevelAndVipInfo(UserLevelAndVipInfo info) {
        this.levelInfo = info;
    }

    public void setMilinkAccountProps(MilinkAccountProps props) {
        this.accountProps = props;
    }
}
