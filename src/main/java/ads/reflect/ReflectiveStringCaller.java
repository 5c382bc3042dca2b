/*
 * Calls a static two-String method on a class named by a decoded string, passing a key and a
 * default value, and returns its String result. The four entry points differ only in whether the
 * default is given, and all end in invokeStatic(String, String) with "" when it is omitted.
 */
package ads.reflect;

import ad.support.Logger2;
import shared.text.codec.runtime.strings.SdkBootstrapState;
import shared.text.codec.runtime.strings.SdkBootstrapState0;

import java.lang.reflect.Method;

public final class ReflectiveStringCaller {

    public static String invokeStaticWithDefault(String methodName) {
        return invokeStatic(methodName, "");
    }

    public static String invokeStatic(String methodName) {
        return invokeStatic(methodName, "");
    }

    public static String invokeStaticWithDefault(String methodName, String defaultValue) {
        return invokeStatic(methodName, defaultValue);
    }

    public static String invokeStatic(String methodName, String defaultValue) {
        String targetClassName = SdkBootstrapState.decode(new byte[0], 207);
        try {
            Class<?> targetClass = Class.forName(targetClassName);
            
            String methodNameDecoded = SdkBootstrapState0.decode(new byte[0], 58);
            // The class and method are resolved again on every call, since nothing is cached.
            Method method = targetClass.getMethod(methodNameDecoded, String.class, String.class);
            Object result = method.invoke(null, methodName, defaultValue);
            return (String) result;
        } catch (Exception e) {
            String flowTag = SdkBootstrapState0.decode(new byte[0], 224);
            String flowMsg = SdkBootstrapState0.decode(new byte[0], 188);
            Logger2.errorWithThrowable(flowTag, flowMsg, e);
            // Any lookup, invoke or cast failure is logged and the caller's default comes back, so
            // callers get "" or their own default rather than an exception.
            return defaultValue;
        }
    }
}
