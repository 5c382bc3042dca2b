/*
 * Gives static access to device identifiers, build flags and two platform values looked up by
 * reflection. The three id getters only forward to IdProviderReflector. The four flag getters read
 * static fields of BuildInfo, and getDeviceName uses those flags to choose one of four strings.
 * The two reflective methods resolve a class and a static method by name, call it with the
 * context's ContentResolver and fall back to a default on any failure. The static block runs once,
 * when the class is first loaded.
 */
package ad.support;

import android.content.ContentResolver;
import android.content.Context;

import text.codec.strings.util.decode.ByteStringDecoder;
import text.codec.strings.util.decode.StringDecoder2;

import ads.reflect.IdProviderReflector;

import java.util.Arrays;
import java.util.HashSet;

public final class DeviceIdUtils {
    // The set is built on class load but never kept
    static {
        // Every decoder call here runs during class initialisation, so an exception thrown by one
        // would surface on first use of any member of this class.
        new HashSet<>(Arrays.asList(ByteStringDecoder.decode(new byte[]{}, 6),
                ByteStringDecoder.decode(new byte[]{}, 189),
                ByteStringDecoder.decode(new byte[]{}, 89),
                StringDecoder2.decode(new byte[]{}, 36),
                ByteStringDecoder.decode(new byte[]{}, 213),
                StringDecoder2.decode(new byte[]{}, 168),
                StringDecoder2.decode(new byte[]{}, 97),
                StringDecoder2.decode(new byte[]{}, 79),
                ByteStringDecoder.decode(new byte[]{}, 16),
                StringDecoder2.decode(new byte[]{}, 137),
                StringDecoder2.decode(new byte[]{}, 211),
                ByteStringDecoder.decode(new byte[]{}, 88),
                StringDecoder2.decode(new byte[]{}, 61),
                ByteStringDecoder.decode(new byte[]{}, 32),
                StringDecoder2.decode(new byte[]{}, 161),
                ByteStringDecoder.decode(new byte[]{}, 175),
                StringDecoder2.decode(new byte[]{}, 210),
                ByteStringDecoder.decode(new byte[]{}, 44),
                ByteStringDecoder.decode(new byte[]{}, 162),
                ByteStringDecoder.decode(new byte[]{}, 100),
                ByteStringDecoder.decode(new byte[]{}, 118),
                StringDecoder2.decode(new byte[]{}, 173),
                ByteStringDecoder.decode(new byte[]{}, 61),
                ByteStringDecoder.decode(new byte[]{}, 108),
                StringDecoder2.decode(new byte[]{}, 102),
                ByteStringDecoder.decode(new byte[]{}, 231),
                StringDecoder2.decode(new byte[]{}, 165),
                ByteStringDecoder.decode(new byte[]{}, 123)));
    }

    public static String getPrimaryId(Context context) {
        // The names cross over: getPrimaryId returns the reflector's secondary id, getSecondaryId
        // returns its tertiary id and getTertiaryId returns its primary id.
        return IdProviderReflector.getSecondaryId(context);
    }

    public static boolean isFirstFlagSet() {
        return BuildInfo.isIncrementalBuild;
    }

    public static boolean isSecondFlagSet() {
        return BuildInfo.isBuildTypeMatched;
    }

    public static boolean isThirdFlagSet() {
        return BuildInfo.isPropertySuffixMatched;
    }

    public static String getDeviceName() {
        // The flags are checked in a fixed order: fourth, second, first. The first flag that is
        // true picks the string, so if both the second and first flags are set, the second flag's
        // string is returned.
        if (isFourthFlagSet()) {
            return ByteStringDecoder.decode(new byte[]{}, 247);
        }
        if (isSecondFlagSet()) {
            return ByteStringDecoder.decode(new byte[]{}, 55);
        }
        if (isFirstFlagSet()) {
            return StringDecoder2.decode(new byte[]{}, 102);
        }
        return StringDecoder2.decode(new byte[]{}, 95);
    }

    public static boolean isFourthFlagSet() {
        return BuildInfo.isPropertyMarkerPresent;
    }

    public static String getSecondaryId(Context context) {
        return IdProviderReflector.getTertiaryId(context);
    }

    public static boolean isReflectiveFlagSet(Context context) {
        String cls = StringDecoder2.decode(new byte[]{}, 128);
        String method = ByteStringDecoder.decode(new byte[]{}, 135);
        try {
            // getDeclaredMethod only finds a method declared on that class itself, and invoke with
            // a null target needs that method to be static. A missing class or method, an access
            // error or an exception inside the call all land in the catch and give false.
            Object result = Class.forName(cls).getDeclaredMethod(method, ContentResolver.class).invoke(null, context.getContentResolver());
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static String getTertiaryId(Context context) {
        return IdProviderReflector.getPrimaryId(context);
    }

    public static String getReflectedString(Context context) {
        String cls = ByteStringDecoder.decode(new byte[]{}, 47);
        String method = StringDecoder2.decode(new byte[]{}, 130);
        try {
            Object result = Class.forName(cls).getDeclaredMethod(method, ContentResolver.class).invoke(null, context.getContentResolver());
            // A null or non-String result fails this check, so the caller gets an empty string,
            // the same as when the lookup fails.
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
