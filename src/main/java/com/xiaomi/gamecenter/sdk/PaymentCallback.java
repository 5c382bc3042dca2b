/*
 * Turns PayResultReceiver callbacks into one final code for payListener, always through
 * SDKPaymentUtil.finishPay. The error callback disables a VerifyStatusCache entry, logs, shows the
 * message, clears payment state and maps the payment code to an SDK code. The success callback,
 * onLoginSuccess, records tracking events, refreshes the account and finishes with 0.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PayResultReceiver;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.VerifyStatusCache;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

import encrypted.strings.runtime.codec.ByteStringDecoder.StringDecoder;
import encrypted.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

public class PaymentCallback implements PayResultReceiver {
	public final Activity activity;
	public final String packageName;
	public final OnPayProcessListener payListener;

	public PaymentCallback(String packageName, Activity activity, OnPayProcessListener payListener) {
		this.packageName = packageName;
		this.activity = activity;
		this.payListener = payListener;
	}

	@Override
	public void onPayError(int code, String msg) {
		// Each callback disables a VerifyStatusCache entry under a decoded key before doing
		// anything else.
		VerifyStatusCache.disable(StringDecoder2.decode(new byte[]{}, 178));
		Logger.d(Logger.DEF_TAG, StringDecoder.decode(new byte[]{}, 37) + code + StringDecoder2.decode(new byte[]{}, 58) + msg);
		// msg comes straight from the payment side and is shown as a short toast.
		Toast.makeText(this.activity, msg, 0).show();

		// Payment state is cleared on this error path only. The success path leaves clearing to
		// other code.
		SDKPaymentUtil.clear();
		int errorCode = -18003;
		// Only codes 713 and 606 become -18005. For example, code 606 is reported as -18005, while
		// code 500 stays -18003.
		if (code == 713 || code == 606) {
			errorCode = -18005;
		}
		SDKPaymentUtil.finishPay(errorCode, this.payListener);
	}

	@Override
	public void onLoginSuccess(String type) {
		VerifyStatusCache.disable(StringDecoder.decode(new byte[]{}, 55));
		Logger.d(Logger.DEF_TAG, StringDecoder2.decode(new byte[]{}, 88) + type);
		// When an account type is found for packageName, its ordinal is sent as the step value;
		// ordinal 2, for example, becomes "2". When none is found, a different decoded event type
		// is recorded without a step.
		AccountType accountType = PackgeInfoHelper.getInstance().getAccountType(this.packageName);
		if(null != accountType) {
			String loginType = String.valueOf(accountType.ordinal());
			DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(StringDecoder2.decode(new byte[]{}, 143)).step(loginType).build());
		} else {
			DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(StringDecoder.decode(new byte[]{}, 206)).build());
		}
        // The account is refreshed before the listener hears 0, so the listener is called after
        // the refresh.
        SDKAccountUtil.refreshAccount(activity);
		DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3090).eventType(StringDecoder2.decode(new byte[]{}, 249)).build());
        SDKPaymentUtil.finishPay(0, this.payListener);
	}
}
