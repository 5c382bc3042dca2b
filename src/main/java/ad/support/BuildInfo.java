/*
 * Works out boolean facts about the device build once, when the class loads, by comparing
 * Build.VERSION.INCREMENTAL and Build.TYPE against fixed patterns. Some values come from strings
 * returned by ReflectiveStringCaller. Static fields and static blocks run in source order, so
 * isIncrementalBuild is set before isBuildTypeMatched reads it.
 */
package ad.support;

import android.os.Build;
import android.text.TextUtils;

import ads.reflect.ReflectiveStringCaller;

import strings.codec.StringDecoder;
import strings.codec.StringDecoder2;

/**
 * Device build environment detection utilities.
 */
public class BuildInfo extends android.os.Build {
    /**
     * False when INCREMENTAL is empty. Otherwise the whole string must match the regular
     * expression, not just part of it.
     */
    public static final boolean isIncrementalBuild = !TextUtils.isEmpty(Build.VERSION.INCREMENTAL)
            && Build.VERSION.INCREMENTAL.matches(StringDecoder2.decode(new byte[]{}, 25));
    /**
     * True only when the type string equals Build.TYPE exactly and isIncrementalBuild is false.
     */
    public static final boolean isBuildTypeMatched = StringDecoder.decode(new byte[]{}, 86).equals(
            android.os.Build.TYPE) && !isIncrementalBuild;

    /**
     * True when either of two reflectively fetched strings ends with its own suffix. The second
     * call is made only if the first check fails.
     */
    public static final boolean isPropertySuffixMatched =
            (ReflectiveStringCaller.invokeStatic(StringDecoder.decode(new byte[]{}, 209), ""))
                    .endsWith(StringDecoder.decode(new byte[]{}, 134))
                    || (ReflectiveStringCaller.invokeStatic(StringDecoder.decode(new byte[]{}, 152), ""))
                    .endsWith(StringDecoder.decode(new byte[]{}, 5));

    static {
        String propertyValue = ReflectiveStringCaller.invokeStaticWithDefault(
                StringDecoder.decode(new byte[]{}, 166));
        // comparison result is not used
        StringDecoder.decode(new byte[]{}, 14).equals(propertyValue);
    }

    /**
     * A substring test, so the marker may appear anywhere in the returned string.
     */
    public static final boolean isPropertyMarkerPresent = ReflectiveStringCaller.invokeStatic(
            StringDecoder.decode(new byte[]{}, 106), "").contains(StringDecoder.decode(new byte[]{}, 247));

    static {
        // Calls the check once at class load. The result is dropped, and callers can call the
        // method later to test again.
        isPropertyFlagPresent();
    }

    /**
     * Not cached: each call repeats the reflective lookup and the contains test.
     */
    public static boolean isPropertyFlagPresent() {
        return ((ReflectiveStringCaller.invokeStaticWithDefault(StringDecoder2.decode(new byte[]{}, 146)))
                .contains(StringDecoder2.decode(new byte[]{}, 165)));
    }
}
