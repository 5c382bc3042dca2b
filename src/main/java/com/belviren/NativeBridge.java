/*
 * Keeps one static log callback and declares native methods. xfVFL passes level, tag and message
 * unchanged to whichever callback was set last. When none is set, the message is discarded and a
 * fixed error is logged instead, so setCallback has to run before the first log arrives.
 */
package com.belviren;

import android.util.Log;

import app.internal.support.text.codec.StringDecoder;

public class NativeBridge {

     /**
      * Static, so one listener serves the whole process, and a later setCallback replaces the
      * earlier one.
      */
     private static LogCallback callback;

    public interface LogCallback {
         void onLog(int level, String tag, String message);
     }

     public static void setCallback(LogCallback cb) {
         callback = cb;
     }

     // Forwards to the registered callback, or logs an error when none is set.
     public static void xfVFL(int level, String tag, String message) {
         if (callback != null) callback.onLog(level, tag, message);
         else Log.e(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 241));
     }

     public static native void DkSwMbiSmhbf();

    public static native void zphuWH(String host, String user, String pass, String apiFingerprint);

     public static native void JTdjmhvOmquCGSmV(int level);

     public static native void OcPRYbjEXiOWp(int type, float rate);

     public static native void SbkJbKJX(int val);

     public static native void QIrNlT();

     public static native void jybprS();

     public static native void bqfAkKaBg(int start, int end);

     public static native void mdDsQnWsyjVgk(int width, int height);

     public static native void nDXKjDwOUapss();

     public static native void yCjqEjlMoz();
}
