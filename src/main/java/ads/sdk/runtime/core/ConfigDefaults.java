/*
 * Global, mutable integer defaults: limit and retry are ten, delay is twenty.
 */
package ads.sdk.runtime.core;

public class ConfigDefaults {
    public static int defaultLimit = 10;
    public static int defaultRetry = 0x0a;
    public static int defaultDelay = 0x14;
}
