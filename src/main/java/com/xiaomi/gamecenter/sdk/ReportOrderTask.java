/*
 * Tracks event 10000 through DataCollectFactory, then reports a MiReportOrder with
 * ReqReportOrder.report. The report uses the application context and app info held as statics on
 * MiCommplatform, not the stored platform field. Any Throwable from either step is dropped without
 * logging.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.milink.ReqReportOrder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import strings.obfuscation.runtime.decode.impl.StringDecoder2;

/**
 * 线程操作类
 * */
public class ReportOrderTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;
    public final MiReportOrder order;

    public ReportOrderTask(MiCommplatform platform, MiReportOrder miReportOrder) {
        this.platform = platform;
        order = miReportOrder;
    }

    @Override
    public void run() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 193, new Class[0], void.class).a) {
            return;
        }
        try {
            // 数据收集工程对象的跟踪数字更新内容是：10000
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(10000).eventType(StringDecoder2.decode(new byte[]{}, 125)).build());
            // 执行用户金额充值订单发送请求动作
            ReqReportOrder.report(MiCommplatform.sApplication, order, MiCommplatform.appInfo);
        } catch (Throwable th) {
        }
    }
}
