package com.channel;

import com.device.DeviceInfo;

/**
 * The app's distribution channel, as the device layer keeps it.
 */
public class ChannelProvider {

    public static String jlYNWaZLoxivuy() {
        return DeviceInfo.getCachedAppId();
    }
}
