/*
 * Mutable holder for a width, height, x and y. Its toString joins the four values with fixed
 * labels and a closing brace, unless PatchProxy reports the call as supported.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import stringguard.runtime.core.text.decode.StringDecoder;
import stringguard.runtime.core.text.decode.StringDecoder2;

public class FloatRect {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int width;
    public int height;
    public int x;
    public int y;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
        changeQuickRedirect, false, 1200, new Class[]{},
        String.class);
        // When the proxy handles the call, its result is cast to String and returned in place of
        // the built text.
        if (result.isSupported) {
            return (String) result.result;
        }
        return StringDecoder.decode(new byte[]{}, 239) + width
                + StringDecoder2.decode(new byte[]{}, 223) + height
                + StringDecoder2.decode(new byte[]{}, 247) + x
                + StringDecoder.decode(new byte[]{}, 216) + y
                + "}";
    }
}
