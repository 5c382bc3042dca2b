// Stand-in for the HY payment SDK's result callback (vendor code absent).
package com.xiaomi.hy.dj;

public interface PayResultCallback {
    void onError(int code, String msg);

    void onSuccess(String orderId);
}
