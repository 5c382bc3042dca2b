// Stand-in for the ad SDK's request error kinds (absent vendor class): value() is the kind's ordinal.
package com.miui.zeus.mimo.sdk.server.http;

public enum Error {
    EXCEPTION, NULL_RESPONSE, INVALID_RESPONSE, SERVER, NO_CONTENT;

    public int value() {
        return ordinal();
    }
}
