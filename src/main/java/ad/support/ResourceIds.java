/*
 * Resolves Android resource ids by name at run time. Each getResourceIdKind method pairs a decoded
 * resource type string with the name and hands both to resolveResourceId. That method queries the
 * Resources of AppContext's context within the app's own package. The named getters below only
 * forward to those kinds. loadIntArrayField instead reads an int[] static field from a class named
 * by the package name plus a decoded suffix.
 */
package ad.support;

import android.content.Context;
import android.text.TextUtils;

import stringcodec.runtime.core.text.decoder.StringDecoder;
import stringcodec.runtime.core.text.decoder.StringDecoder2;

import java.lang.reflect.Field;

public class ResourceIds {
    public static int[] loadIntArrayField(Context context, String fieldName) {
        try {
            // The class name is built from the package name at run time; a missing class, a
            // non-static field or a non-int[] value all end in the empty array below.
            Class<?> cls = Class.forName(context.getPackageName() + StringDecoder2.decode(new byte[]{}, 60));
            for (Field field : cls.getFields()) {
                // The first public field with a matching name wins; getFields also returns
                // inherited public fields.
                if (TextUtils.equals(field.getName(), fieldName)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable th) {
        }
        // Returns an empty array rather than null, so callers can iterate without a check.
        return new int[0];
    }

    public static int getResourceIdKindG(String name) {
        return resolveResourceId(StringDecoder2.decode(new byte[]{}, 200), name);
    }

    public static int getResourceIdKindF(String name) {
        return resolveResourceId(StringDecoder2.decode(new byte[]{}, 123), name);
    }

    public static int getResourceIdKindE(String name) {
        return resolveResourceId(StringDecoder2.decode(new byte[]{}, 189), name);
    }

    public static int getResourceIdKindD(String name) {
        return resolveResourceId(StringDecoder.decode(new byte[]{}, 122), name);
    }

    public static int getResourceIdKindH(String name) {
        return resolveResourceId(StringDecoder.decode(new byte[]{}, 123), name);
    }

    public static int getResourceIdKindC(String name) {
        return resolveResourceId(StringDecoder2.decode(new byte[]{}, 169), name);
    }

    public static int getResourceIdKindB(String name) {
        return resolveResourceId(StringDecoder2.decode(new byte[]{}, 81), name);
    }

    public static int getResourceIdKindA(String name) {
        return resolveResourceId(StringDecoder2.decode(new byte[]{}, 161), name);
    }

    public static int resolveResourceId(String t, String n) {
        Context context = AppContext.getContext();
        // getIdentifier takes name, type, package in that order and returns 0 when nothing
        // matches, so every getter here yields 0 for an unknown name.
        return context.getResources().getIdentifier(n, t, context.getPackageName());
    }

    // by kind: F layouts, C view ids, A drawables
    public static int getLayoutId(String name) {
        return getResourceIdKindF(name);
    }

    public static int getId(String name) {
        return getResourceIdKindC(name);
    }

    public static int getViewId(String name) {
        // getId and getViewId both go through kind C, so they return the same id for a given name.
        return getResourceIdKindC(name);
    }

    public static int getDrawableId(String name) {
        return getResourceIdKindA(name);
    }

    // B colors, D animations: the kinds no other caller names (inferred)
    public static int getColorId(String name) {
        return getResourceIdKindB(name);
    }

    public static int getAnimId(String name) {
        return getResourceIdKindD(name);
    }
}
