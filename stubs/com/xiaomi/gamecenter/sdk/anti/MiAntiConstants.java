// Stand-in for the anti-addiction SDK's switches (vendor code absent).
package com.xiaomi.gamecenter.sdk.anti;

public class MiAntiConstants {
    public static boolean antiEnabled = true;
}
