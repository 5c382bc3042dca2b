// Stand-in for the game-center SDK's in-SDK page runner (vendor code absent): the sign-in page's answer comes from
// the sign-in service stand-in, made from the page's input.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.service.GameCenterService;

public class ActionTransferUtils {
    public static void startAction(Activity activity, String key, ActionTransfor.DataAction action,
                                   ActionTransfor.ActionCallback callback, boolean newTask) {
        AppExecutors.getInstance().backgroundExecutor().execute(() -> {
            LoginResult result = GameCenterService.get().miLogin(null, key, action.extras);
            callback.onActionResult(result.getErrcode(), result.getAccount());
        });
    }
}
