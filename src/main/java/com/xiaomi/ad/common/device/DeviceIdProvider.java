/*
 * Supplies the device identifier to DeviceIdSource callers by delegating to DeviceIdLoader. A
 * static check reports whether two values fetched through ReflectiveStringCaller.invokeStatic are
 * both non-empty.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import ads.reflect.ReflectiveStringCaller;

import app.strings.codec.runtime.impl.StringDecoder;

public class DeviceIdProvider extends DeviceIdSource {
    @Override
    public String getDeviceId(Context context) {
        return DeviceIdLoader.getDeviceId(context);
    }

    /**
     * The check short-circuits, so the second call runs only when the first value is non-empty.
     * TextUtils.isEmpty treats a null value as empty.
     */
    public static boolean hasDeviceIds() {
        return !TextUtils.isEmpty(ReflectiveStringCaller.invokeStatic(StringDecoder.decode(new byte[]{}, 143))) &&
                !TextUtils.isEmpty(ReflectiveStringCaller.invokeStatic(StringDecoder.decode(new byte[]{}, 135)));
    }
}
