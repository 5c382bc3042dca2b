// Stand-in for the Tencent ad SDK's logger (com.qq.e.comm.util.GDTLogger): logs through the ad SDK's Logger2.
package com.qq.e.comm.util;

import ad.support.Logger2;

public class GDTLogger {
    public static void d(String msg) {
        Logger2.debug("GDTLogger", msg);
    }
}
