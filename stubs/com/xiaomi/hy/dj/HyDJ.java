// Stand-in for the HY payment SDK (vendor code absent): the game-center stand-in answers the order, unpaid unless a
// test's own call set it to pay.
package com.xiaomi.hy.dj;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.service.GameCenterService;

public class HyDJ {
    public static void pay(MiBuyInfo buyInfo, PayResultCallback callback) {
        int code = GameCenterService.get().miUniPay(buyInfo, null, null);
        if (code == 0) {
            callback.onSuccess(buyInfo.getCpOrderId());
        } else {
            callback.onError(code, "unpaid");
        }
    }
}
