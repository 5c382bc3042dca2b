/*
 * Turns a login result back into a pending payment. On success it relaunches the stored purchase
 * with retry turned off. On failure it marks the order with code 1 and reports it through the
 * wrapper.
 */
package com.game.sdk;

import com.game.sdk.MiSdkWrapper.LoginCallback;

import sdk.text.codec.strings.decode.StringDecoder2;

public class LoginCallbackAdapter implements LoginCallback {
    public final PayListener payListener;

    public LoginCallbackAdapter(PayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onSuccess(String uid) {
        // Passing false means a second -102 reply cannot start yet another login for the same
        // purchase.
        MiSdkWrapper.delegateLaunchPayment(payListener.wrapper, payListener.activity, payListener.order, payListener.buyInfo, false);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        payListener.order.setMessage(StringDecoder2.decode(new byte[]{}, 104));
        payListener.order.setCode(1);
        payListener.wrapper.handleErrorCode(payListener.order);
    }
}
