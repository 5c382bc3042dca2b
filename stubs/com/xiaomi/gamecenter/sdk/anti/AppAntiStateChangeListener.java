// Stand-in for the anti-addiction SDK's state listener types (vendor code absent).
package com.xiaomi.gamecenter.sdk.anti;

public interface AppAntiStateChangeListener {
    interface VerifyChecker {
        boolean check();
    }
}
