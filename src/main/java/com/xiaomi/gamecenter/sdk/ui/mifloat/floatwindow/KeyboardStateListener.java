/*
 * Relays keyboard show and hide events from AndroidBug54971Workaround to the float view's keyboard
 * listener. Each event is logged with its height, then forwarded with that same height. Nothing is
 * forwarded when the keyboard listener is null. Both methods first offer the call to PatchProxy,
 * with the int height boxed into the argument array.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

import stringguard.runtime.core.text.decode.StringDecoder2;

public class KeyboardStateListener implements AndroidBug54971Workaround.OnKeyboardChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public KeyboardStateListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onKeyboardShow(int height) {
        // The height is autoboxed into the Object array, and int.class tells the proxy its
        // declared type.
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{height}, this, changeQuickRedirect,
                        false, 1303, new Class[]{int.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), StringDecoder2.decode(new byte[]{}, 99) + height);
        // A missing keyboard listener is allowed; the event is then only logged.
        if (MiFloatView.getKeyboardListener(floatView) != null) {
            MiFloatView.getKeyboardListener(floatView).onKeyboardShow(height);
        }
    }

    @Override
    public void onKeyboardHide(int height) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{height}, this, changeQuickRedirect,
                        false, 1304, new Class[]{int.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), StringDecoder2.decode(new byte[]{}, 231) + height);
        if (MiFloatView.getKeyboardListener(floatView) != null) {
            MiFloatView.getKeyboardListener(floatView).onKeyboardHide(height);
        }
    }
}
