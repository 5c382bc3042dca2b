// Stand-in for the game-center SDK's delivery-report request (vendor code absent): reports to the game-center stand-in.
package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.service.GameCenterService;

public class ReqReportOrder {
    public static void report(Context context, MiReportOrder order, MiAppInfo appInfo) {
        GameCenterService.get().reportOrder(appInfo.getAppId(), order);
    }
}
