package com.xiaomi.ad.common.device;

import android.content.Context;

/**
 * A source of the device id; DeviceIdProvider reads it through DeviceIdLoader.
 */
public abstract class DeviceIdSource {

    public abstract String getDeviceId(Context context);
}
