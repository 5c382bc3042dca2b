/*
 * Turns a string or byte array into a lowercase text form of its message digest. The digest
 * algorithm name and the output format both come from decoded strings. hashString maps null to an
 * empty string and passes the bytes to hashBytes, which returns an empty string if the digest or
 * the formatting throws.
 */
package ad.support;

import stringcodec.runtime.core.text.decoder.StringDecoder;
import stringcodec.runtime.core.text.decoder.StringDecoder2;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class HashUtils {
    static {
        // The decoded values are discarded.
        StringDecoder.decode(new byte[]{}, 206);
        StringDecoder2.decode(new byte[]{}, 138);
        StringDecoder.decode(new byte[]{}, 94);
        StringDecoder.decode(new byte[]{}, 124);
        StringDecoder2.decode(new byte[]{}, 113);
        StringDecoder2.decode(new byte[]{}, 50);
        StringDecoder2.decode(new byte[]{}, 106);
        StringDecoder.decode(new byte[]{}, 125);
        StringDecoder2.decode(new byte[]{}, 134);
        StringDecoder.decode(new byte[]{}, 131);
        StringDecoder.decode(new byte[]{}, 143);
        StringDecoder2.decode(new byte[]{}, 65);
        StringDecoder2.decode(new byte[]{}, 17);
        StringDecoder2.decode(new byte[]{}, 187);
        StringDecoder2.decode(new byte[]{}, 69);
        StringDecoder.decode(new byte[]{}, 105);
    }

    public static String hashString(String data) {
        if (data == null) {
            // A null input is hashed as the empty string, so this method does not throw a
            // NullPointerException on null.
            data = "";
        }
        // getBytes() with no argument uses the platform default charset, so the bytes hashed for
        // non-ASCII text depend on that charset.
        return hashBytes(data.getBytes());
    }

    public static String hashBytes(byte[] data) {
        String str;
        BigInteger digest;
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecoder2.decode(new byte[]{}, 74));
            instance.update(data);
            // Signum 1 keeps the value non-negative even when the first digest byte has its high
            // bit set; leading zero bytes add nothing to the number, so only the format can
            // restore a fixed width.
            digest = new BigInteger(1, instance.digest());
        } catch (Exception e) {
            return "";
        }
        String format = StringDecoder2.decode(new byte[]{}, 205);
        try {
            str = String.format(format, new Object[]{digest});
        } catch (Exception e) {
            str = "";
        }
        // Lowercasing applies to whatever the format produced; the empty string from a failed
        // format passes through unchanged.
        return str.toLowerCase();
    }
}
