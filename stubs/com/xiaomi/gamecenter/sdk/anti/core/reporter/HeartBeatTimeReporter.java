// Stand-in for the anti-addiction SDK's play-time heartbeat reporter (vendor code absent).
package com.xiaomi.gamecenter.sdk.anti.core.reporter;

public class HeartBeatTimeReporter {
    public static boolean reportEnabled = true;
}
