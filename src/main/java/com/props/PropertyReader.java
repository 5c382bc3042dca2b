package com.props;

import java.lang.reflect.Method;

/** Reads an Android system property ("" when unset or unreadable). */
public class PropertyReader {

    public static String read(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
