/*
 * Builds a list of identifier strings from several sources in a fixed order: a field read by
 * reflection from the app's ApplicationInfo, two values fetched through ReflectiveStringCaller,
 * and one value split on a decoded separator into several entries. Null or empty values are
 * skipped, and one decoded fixed entry is always appended last, so the list is never empty.
 */
package ads.reflect;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import shared.text.codec.runtime.strings.SdkBootstrapState;
import shared.text.codec.runtime.strings.SdkBootstrapState0;

import java.util.ArrayList;
import java.util.List;

public final class IdentifierCollector {

    public static List<String> collectIdentifiers(Context context) {
        List<String> idList = new ArrayList<>();

        String appFieldId = readAppInfoField(context);
        if (!TextUtils.isEmpty(appFieldId)) {
            idList.add(appFieldId);
        }
        String apiMethodA = ReflectiveStringCaller.invokeStaticWithDefault(SdkBootstrapState0.decode(new byte[0], 156));
        if (!TextUtils.isEmpty(apiMethodA)) {
            idList.add(apiMethodA);
        }
        String apiMethodB = ReflectiveStringCaller.invokeStaticWithDefault(SdkBootstrapState.decode(new byte[0], 72));
        if (!TextUtils.isEmpty(apiMethodB)) {
            idList.add(apiMethodB);
        }

        String apiMethodCList = ReflectiveStringCaller.invokeStaticWithDefault(SdkBootstrapState0.decode(new byte[0], 250));
        if (!TextUtils.isEmpty(apiMethodCList)) {
            String splitChar = SdkBootstrapState0.decode(new byte[]{(byte) 0x40}, 108);
            // String.split treats the separator as a regular expression and drops trailing empty
            // strings, while empty parts between separators are filtered by the check below.
            String[] parts = apiMethodCList.split(splitChar);
            if (parts != null) {
                for (int i = 0; i < parts.length; i++) {
                    if (!TextUtils.isEmpty(parts[i])) {
                        idList.add(parts[i]);
                    }
                }
            }
        }

        // Unlike the entries above, this one is added with no emptiness check.
        String fixedEntry = SdkBootstrapState0.decode(new byte[0], 20);
        idList.add(fixedEntry);

        return idList;
    }

    public static String readAppInfoField(Context context) {
        ApplicationInfo appInfo;
        try {
            appInfo = context.getApplicationInfo();
        } catch (Throwable e) {
            return null;
        }
        // A failure in any step yields null, which the caller skips. That covers getting the
        // ApplicationInfo, loading the class, and finding or reading the field.
        String className = SdkBootstrapState.decode(new byte[0], 138);
        try {
            Class<?> clazz = Class.forName(className);
            
            String fieldName = SdkBootstrapState.decode(new byte[0], 4);
            java.lang.reflect.Field field = clazz.getDeclaredField(fieldName);
            // This lets the read succeed even when the declared field is not public.
            field.setAccessible(true);
            return (String) field.get(appInfo);
        } catch (Throwable e) {
            // intentional no-op
        }
        return null;
    }
}
