// Stand-in for the game-center SDK's real-name check (vendor code absent): asks the game-center stand-in.
package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;

import com.xiaomi.gamecenter.service.GameCenterService;

public class VerifyID {
    public interface CallBack {
        void onCallBack(Result result);
    }

    public static class Result {
        private final String status;

        public Result(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    public static void verify(Context context, String scene, int code, CallBack callBack) {
        callBack.onCallBack(new Result(GameCenterService.get().realNameStatus()));
    }
}
