/*
 * Converts strings to and from the text form produced by ActivityUtils, returning an empty string
 * when decodeBytes gives null.
 */
package app.util;

public final class StringCodec {
    public static String decode(String s) {
        byte[] bArr = ActivityUtils.decodeBytes(s);
        if (bArr != null) {
            return new String(bArr);
        }
        return "";
    }

    public static String encode(String s) {
        return ActivityUtils.encodeToString(s.getBytes());
    }
}
