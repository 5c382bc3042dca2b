/*
 * Reads a device identifier by calling, through reflection, a method on a provider class that the
 * static initializer loads and instantiates once. getDeviceId passes the cached Method to readId,
 * which invokes it on the cached instance with the given Context. If any step of loading fails,
 * the error is logged and the remaining fields stay null, so later reads return null instead of
 * throwing.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;

import app.strings.codec.runtime.impl.AltStringDecoder;
import app.strings.codec.runtime.impl.StringDecoder;

import java.lang.reflect.Method;

public class DeviceIdLoader {
    public static Class<?> sClass;
    public static Method sIdMethod;
    public static Object sInstance;

    static {
        // Load the provider class reflectively and resolve its accessors
        try {
            Class clz = Class.forName(AltStringDecoder.decode(new byte[]{}, 189));
            sClass = clz;
            sInstance = clz.newInstance();
            // The result of this lookup is discarded, but a missing method still throws here,
            // which skips the assignment of sIdMethod below.
            sClass.getMethod(StringDecoder.decode(new byte[]{}, 7), Context.class);
            sIdMethod = sClass.getMethod(StringDecoder.decode(new byte[]{}, 119), Context.class);
            sClass.getMethod(StringDecoder.decode(new byte[]{}, 119), Context.class);
            sClass.getMethod(StringDecoder.decode(new byte[]{}, 75), Context.class);
        } catch (Exception e) {
            MLog.e(StringDecoder.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 38), e);
        }
    }

    public static String readId(Context context, Method idMethod) {
        // Covers a failed static load, where there is no instance or no resolved method, as well
        // as a null argument.
        if (sInstance == null || idMethod == null) {
            return null;
        }
        try {
            Object value = idMethod.invoke(sInstance, context);
            if (value != null) {
                // If the method returns a value that is not a String, the cast throws. That
                // exception is caught below, and the call also yields null.
                return (String) value;
            }
            return null;
        } catch (Exception ex) {
            MLog.e(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 25), ex);
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        return readId(context, sIdMethod);
    }


}
