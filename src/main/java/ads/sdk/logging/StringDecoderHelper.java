package ads.sdk.logging;

import ad.support.Logger2;

/*
 * The runtime config's logger: hands on to the ad SDK's Logger2 under this class's name.
 */
public class StringDecoderHelper {
    public static final String TAG = StringDecoderHelper.class.getSimpleName();

    public static void log(String msg) {
        Logger2.debug(TAG, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Logger2.errorWithThrowable(tag, msg, t);
    }
}
