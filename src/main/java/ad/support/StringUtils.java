/*
 * Null-tolerant string helpers: isEmpty treats null and a zero-length string the same, and
 * nullToEmpty turns null into "".
 */
package ad.support;

/**
 * String utility helpers.
 */
public final class StringUtils {

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
