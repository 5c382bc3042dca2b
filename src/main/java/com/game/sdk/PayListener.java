/*
 * Handles the Xiaomi pay result for one purchase and holds everything needed to relaunch it. Codes
 * -12 and -18004 mark the order 2. Zero marks it 0 and reports delivery. -102 logs in and retries
 * when allowed, and any other code marks it 1.
 */
package com.game.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import app.notice.ConfigData;
import app.util.LogUtils;
import sdk.text.codec.strings.decode.StringDecoder;
import sdk.text.codec.strings.decode.StringDecoder2;

public class PayListener implements OnPayProcessListener {
    public final MiSdkWrapper wrapper;
    public final ConfigData order;
    /**
     * True for the first launch from startPay; LoginCallbackAdapter relaunches with false, so each
     * purchase gets at most one login retry.
     */
    public final boolean retryOnLogin;
    public final Activity activity;
    public final MiBuyInfo buyInfo;

    public PayListener(MiSdkWrapper wrapper, ConfigData order, boolean retryOnLogin, Activity activity, MiBuyInfo buyInfo) {
        this.wrapper = wrapper;
        this.order = order;
        this.retryOnLogin = retryOnLogin;
        this.activity = activity;
        this.buyInfo = buyInfo;
    }

    @Override
    public void finishPayProcess(int errCode) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 137) + errCode);

        switch (errCode) {
            case -12:
            case -18004:
                order.setMessage(StringDecoder2.decode(new byte[]{}, 217));
                order.setCode(2);
                wrapper.handleErrorCode(order);
                break;
            case 0:
                order.setMessage(StringDecoder.decode(new byte[]{}, 118));
                order.setCode(0);
                wrapper.handleErrorCode(order);
                // Delivery is reported to the SDK after handleErrorCode has passed the success on.
                MiSdkWrapper.delegateReportOrder(wrapper, order.getHeader(), StringDecoder.decode(new byte[]{}, 221), true);
                break;
            case -102:
                // 未登录时先登录，再重新发起支付
                if (retryOnLogin) {
                    // When retryOnLogin is false, -102 ends here without setting a code or calling
                    // handleErrorCode.
                    MiSdkWrapper.triggerLogin(wrapper, activity, new LoginCallbackAdapter(this));
                }
                break;
            default:
                order.setMessage(StringDecoder.decode(new byte[]{}, 36));
                order.setCode(1);
                wrapper.handleErrorCode(order);
                break;
        }
    }
}
