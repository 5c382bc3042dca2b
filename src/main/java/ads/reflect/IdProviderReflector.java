/*
 * Finds a provider class by a decoded name once, in the static initializer, makes one instance of
 * it and caches three of its Context-taking methods for the getters. A fourth method is only
 * looked up, so if it is absent setup still lands in the catch block. Each getter goes through
 * invokeIdMethod, which returns null when setup failed, the method was not found, the call throws
 * or the call returns null.
 */
package ads.reflect;

import android.content.Context;

import ad.support.Logger2;
import shared.text.codec.runtime.strings.SdkBootstrapState;
import shared.text.codec.runtime.strings.SdkBootstrapState0;

import java.lang.reflect.Method;

public class IdProviderReflector {
    public static Object providerInstance = null;
    public static Class<?> providerClass = null;

    public static Method primaryMethod = null;
    public static Method secondaryMethod = null;
    public static Method tertiaryMethod = null;

    static {
        String providerClassName = SdkBootstrapState.decode(new byte[0], 63);
        // The steps run in order inside one try, so a failure at any step leaves that method and
        // all later ones null. If the instance was already created before the failure, it stays
        // set.
        try {
            providerClass = Class.forName(providerClassName);
            providerInstance = providerClass.newInstance();
            String primaryMethodName = SdkBootstrapState.decode(new byte[0], 83);
            primaryMethod = providerClass.getMethod(primaryMethodName, Context.class);
            String secondaryMethodName = SdkBootstrapState0.decode(new byte[0], 3);
            secondaryMethod = providerClass.getMethod(secondaryMethodName, Context.class);
            String tertiaryMethodName = SdkBootstrapState0.decode(new byte[0], 228);
            tertiaryMethod = providerClass.getMethod(tertiaryMethodName, Context.class);
            // Only checked for presence; the result is not kept
            String quaternaryMethodName = SdkBootstrapState.decode(new byte[0], 220);
            providerClass.getMethod(quaternaryMethodName, Context.class);
        } catch (Exception e) {
            String flowTag = SdkBootstrapState0.decode(new byte[0], 175);
            String flowMsg = SdkBootstrapState0.decode(new byte[0], 87);
            Logger2.errorWithThrowable(flowTag, flowMsg, e);
        }
    }

    public static String getPrimaryId(Context context) {
        return invokeIdMethod(context, primaryMethod);
    }

    public static String getSecondaryId(Context context) {
        return invokeIdMethod(context, secondaryMethod);
    }

    public static String getTertiaryId(Context context) {
        return invokeIdMethod(context, tertiaryMethod);
    }

    public static String invokeIdMethod(Context context, Method method) {
        if (providerInstance != null && method != null) {
            try {
                // The provider instance is the receiver and the context the only argument. A
                // result that is not a String makes the cast throw, and the catch below logs it
                // and falls through to null.
                Object idObj = method.invoke(providerInstance, context);
                if (idObj != null) {
                    return (String) idObj;
                }
            } catch (Exception e) {
                String flowTag = SdkBootstrapState0.decode(new byte[0], 238);
                String flowMsg = SdkBootstrapState0.decode(new byte[0], 27);
                Logger2.errorWithThrowable(flowTag, flowMsg, e);
            }
        }
        return null;
    }
}
