package com.libinfo;

import com.device.DeviceInfo;

/** The library ids a channel puts into an order's user info; they come from the device info. */
public class LibraryInfo {

    public static String getLibraryIdC() {
        return DeviceInfo.getLibraryIdC();
    }

    public static String getSubId() {
        return DeviceInfo.getSubscriberId();
    }
}
