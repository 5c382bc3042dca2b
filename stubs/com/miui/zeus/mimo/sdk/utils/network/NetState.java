// Stand-in for the ad SDK's network-state enum (absent vendor class): the states NetworkUtils names.
package com.miui.zeus.mimo.sdk.utils.network;

public enum NetState {
    NONE, WIFI, MN2G, MN3G, MN4G
}
