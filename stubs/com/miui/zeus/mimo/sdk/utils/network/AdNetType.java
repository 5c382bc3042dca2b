// Stand-in for the ad SDK's allowed-network flags (absent vendor class): each type is one bit of a mask.
package com.miui.zeus.mimo.sdk.utils.network;

public enum AdNetType {
    NETWORK_WIFI(1), NETWORK_2G(2), NETWORK_3G(4), NETWORK_4G(8);

    private final int value;

    AdNetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    private static boolean allows(int mask, AdNetType type) {
        return (mask & type.value) != 0;
    }

    public static boolean isWifiAllowed(int mask) {
        return allows(mask, NETWORK_WIFI);
    }

    public static boolean is2GAllowed(int mask) {
        return allows(mask, NETWORK_2G);
    }

    public static boolean is3GAllowed(int mask) {
        return allows(mask, NETWORK_3G);
    }

    public static boolean is4GAllowed(int mask) {
        return allows(mask, NETWORK_4G);
    }
}
