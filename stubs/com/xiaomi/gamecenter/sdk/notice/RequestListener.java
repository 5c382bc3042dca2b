// Stand-in for the game-center SDK's notice-request listener (vendor code absent).
package com.xiaomi.gamecenter.sdk.notice;

public abstract class RequestListener {
    public abstract void onFailure(String msg);

    public abstract void onSuccess();
}
