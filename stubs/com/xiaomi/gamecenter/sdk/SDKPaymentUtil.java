// Stand-in for the game-center SDK's payment helper (vendor code absent): ends the pending purchase.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;

public class SDKPaymentUtil {
    public static void clear() {
        Logger.d(MiCommplatform.TAG, "payment cleared");
    }

    public static void finishPay(int code, OnPayProcessListener listener) {
        MiCommplatform.getInstance().setTouch(false);
        listener.finishPayProcess(code);
    }
}
