// Stand-in for the game-center SDK's app entry (vendor code absent): the game's id and the signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public static int sServiceVerCode;
    private String appId;
    private MiAccountInfo account;

    public MiAppInfo(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }
}
