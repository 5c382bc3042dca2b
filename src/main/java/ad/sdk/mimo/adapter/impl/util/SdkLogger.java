package ad.sdk.mimo.adapter.impl.util;

import ad.support.Logger2;

/** The log name the splash view uses; the same helper as ad.support.Logger2. */
public class SdkLogger extends Logger2 {
    public static void debugFormat(String tag, Object[] args) {
        debugJoined(tag, args);
    }
}
