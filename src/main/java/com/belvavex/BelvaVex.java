/*
 * Keeps one static callback for events and declares native entry points plus five integer type
 * constants, zero to four. The Java side only stores the callback and passes each MDbydJrpU call
 * on to it. setCallback must run before events arrive, or they are dropped and an error is logged.
 */
package com.belvavex;

import android.util.Log;

import app.internal.support.text.codec.StringDecoder;
import app.internal.support.text.codec.StringDecoder2;

public class BelvaVex {

    public interface EventCallback {
        void onEvent(String category, int score, int duration );
    }

    /**
     * A single static field serves every caller, and each setCallback call replaces it; passing
     * null clears it.
     */
    private static EventCallback callback;

    public static void setCallback(EventCallback cb) {
        callback = cb;
    }

    // Forwards to the registered callback, or logs an error when none is set.
    public static void MDbydJrpU(String eventName, int mask, int ts) {
        // Arguments map by position: eventName becomes category, mask becomes score and ts becomes
        // duration.
        if (callback != null) callback.onEvent(eventName, mask, ts);
        else Log.e(StringDecoder.decode(new byte[]{}, 239), StringDecoder2.decode(new byte[]{}, 1));
    }

    public static native void LbgywNeUeZIlBAKsT();

    public static native void SpWByN(String key, String value);

    public static native void hWjiRxXyyEENibyhVt(int index, int flag);

    public static native void PqTlyu(int trafficType);

    public static native void ZjxGTsMRkJaqRJB(int typeIndex, String eventName, String params, float sampleRate, int ms);

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
}
