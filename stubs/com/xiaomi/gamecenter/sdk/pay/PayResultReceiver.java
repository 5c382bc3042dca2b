// Stand-in for the game-center SDK's pay-result receiver (vendor code absent). onLoginSuccess is the vendor's name
// for a paid order; onResult ends the payment with a code from a real-name step, as an unpaid order.
package com.xiaomi.gamecenter.sdk.pay;

public interface PayResultReceiver {
    void onPayError(int code, String msg);

    void onLoginSuccess(String type);

    default void onResult(int code, String msg) {
        onPayError(code, msg);
    }
}
