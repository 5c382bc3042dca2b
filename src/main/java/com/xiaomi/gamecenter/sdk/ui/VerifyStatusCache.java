/*
 * Process-wide map from string keys to an enabled flag. Every public method is static
 * synchronized, so all access shares the class lock. enable and disable store true or false for a
 * key, replacing any earlier value. isEnabled records a tracking event and then reads the flag
 * back.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import strings.codec.codec.decode.decode.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class VerifyStatusCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * HashMap accepts a null key, so a null string is stored and looked up like any other key.
     */
    private static Map<String, Boolean> statusMap = new HashMap<>();
    private static boolean dirty = false;
    private static final String statusKey = StringDecoder.decode(new byte[]{}, 226);

    private VerifyStatusCache() {
    }

    public static synchronized void disable(String str) {
        if (PatchProxy.a(new Object[]{str}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        statusMap.put(str, false);
    }

    public static synchronized boolean isEnabled(boolean z, String str) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE, String.class};
        Class cls = Boolean.TYPE;
        PatchProxyResult patch = PatchProxy.a(objArr, null, changeQuickRedirect2, true, 1089, clsArr, cls);
        if (patch.a) {
            // When the result's a field is set, its b field is returned as the answer and no
            // tracking is done.
            return ((Boolean) patch.b).booleanValue();
        }
        // The boolean only picks the tracking event: 2094 with a decoded event type, or 2092
        // without one. It never changes the returned value.
        if (z) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2094).eventType(StringDecoder.decode(new byte[]{}, 240)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2092).build());
        }
        Boolean bool = statusMap.get(str);
        // A key never passed to enable or disable reads as false.
        return bool != null ? bool.booleanValue() : false;
    }

    public static synchronized void enable(String str) {
        if (PatchProxy.a(new Object[]{str}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        statusMap.put(str, true);
    }
}
