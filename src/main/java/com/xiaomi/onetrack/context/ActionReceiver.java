/*
 * Receives broadcasts and, when the intent action equals one of two decoded strings, logs one of
 * two decoded messages through Logger2. The message is picked by whether the action equals a third
 * decoded string. It keeps no state of its own, and ReceiverManager registers it.
 */
package com.xiaomi.onetrack.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.Logger2;

import protection.strings.runtime.decoding.ByteStringDecoder.StringDecoder;
import protection.strings.runtime.decoding.ByteStringDecoder.StringDecoder2;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(StringDecoder.decode(new byte[]{}, 174)) || action.equals(StringDecoder.decode(new byte[]{}, 124))) {
            String message = action.equals(StringDecoder2.decode(new byte[]{}, 108)) ? StringDecoder2.decode(new byte[]{}, 95) : StringDecoder2.decode(new byte[]{}, 119);
            Logger2.log(StringDecoder2.decode(new byte[]{}, 228), message);
        }
    }
}
