// Stand-in for the Tencent ad SDK's event reporter (com.qq.e.comm.plugin.i0.v): logs the reported event's code and
// data through the ad SDK's Logger2.
package com.qq.e.comm.plugin.i0;

import ad.support.Logger2;

public class v {
    public static void a(int code, Object data) {
        Logger2.info("GDTEvent", code + " " + data);
    }
}
