/*
 * Holds millisecond constants and a check for whether a given span has passed since a timestamp.
 */
package ad.support;

public final class TimeUtils {
    public static int ONE_SECOND_MILLIS  = 1000;
    public static int ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
    public static int ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, which fits in an int.
     */
    public static int ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;

    public static boolean isTimeExpired(long startTime, long expirationTime) {
        // The absolute difference means a startTime in the future also counts as expired once it
        // is far enough ahead. If startTime is exactly 1000 ms ago and expirationTime is 1000, the
        // result is false, because the comparison is strict.
        return Math.abs(System.currentTimeMillis() - startTime) > expirationTime;
    }
}
