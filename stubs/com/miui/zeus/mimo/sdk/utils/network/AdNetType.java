// Stand-in for the ad SDK's allowed-network flags (com.miui.zeus.mimo.sdk.utils.network.AdNetType): one bit per network kind.
package com.miui.zeus.mimo.sdk.utils.network;

public enum AdNetType {
    NETWORK_2G(1), NETWORK_3G(2), NETWORK_4G(4), NETWORK_WIFI(8);

    public final int bit;

    AdNetType(int bit) {
        this.bit = bit;
    }

    public int value() {
        return bit;
    }

    public static boolean isWifiAllowed(int netType) {
        return (netType & NETWORK_WIFI.bit) != 0;
    }

    public static boolean is2GAllowed(int netType) {
        return (netType & NETWORK_2G.bit) != 0;
    }

    public static boolean is3GAllowed(int netType) {
        return (netType & NETWORK_3G.bit) != 0;
    }

    public static boolean is4GAllowed(int netType) {
        return (netType & NETWORK_4G.bit) != 0;
    }
}
