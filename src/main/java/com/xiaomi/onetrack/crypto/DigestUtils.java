/*
 * Computes message digests of strings and byte arrays and renders them as hex text. The string
 * variants first encode text with a named charset through getBytesWithCharset. They hash it with
 * one of three digest getters and format the bytes through toHexString and encodeHex. hashString
 * and computeHexDigest take a separate path that formats the digest as a BigInteger. Each digest
 * call obtains a new MessageDigest, so no digest state is kept between calls.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.StringDecoder2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    /**
     * Digit tables indexed by a nibble value from 0 to 15; toHexString picks one by case.
     */
    private static final char[] hexLowerChars = new char[]{
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f'
    };
    private static final char[] hexUpperChars = new char[]{
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F'
    };

    private static final String labelText = StringDecoder2.decode(new byte[]{}, 83);

    /**
     * Each getter asks getMessageDigest for a new instance, so concurrent callers never share
     * digest state.
     */
    private static MessageDigest getDefaultDigest() {
        return getMessageDigest(StringDecoder2.decode(new byte[]{}, 62));
    }

    private static MessageDigest getPrimaryDigest() {
        return getMessageDigest(StringDecoder.decode(new byte[]{}, 210));
    }

    private static MessageDigest getAltDigest() {
        return getMessageDigest(StringDecoder2.decode(new byte[]{}, 124));
    }

    /**
     * An unknown algorithm becomes an unchecked RuntimeException carrying only the original
     * message.
     */
    public static MessageDigest getMessageDigest(String algorithm) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
        return messageDigest;
    }

    /**
     * A null string, or an unsupported charset, gives null bytes, which are passed to digest
     * unchanged.
     */
    public static byte[] digestBytesOfString(String toBeDigested) {
        byte[] bytes = getBytesWithCharset(toBeDigested, StringDecoder.decode(new byte[]{}, 149));
        return digestBytes(bytes);
    }

    public static String digestHexOfString(String toBeDigested) {
        return toHexString(digestBytesOfString(toBeDigested), true);
    }

    public static String digestHexOfStringAlt(String toBeDigested) {
        return toHexString(digestBytesOfStringAlt(toBeDigested), true);
    }

    /**
     * Uses getDefaultDigest, where the other string variants use the primary or alternate digest.
     */
    public static String digestHexOfStringLegacy(String toBeDigested) {
        return toHexString(digestBytesWithInstance(toBeDigested), true);
    }

    public static byte[] digestBytesOfStringAlt(String toBeDigested) {
        byte[] bytes = getBytesWithCharset(toBeDigested, StringDecoder2.decode(new byte[]{}, 97));
        return digestBytesAlt(bytes);
    }

    public static byte[] digestBytesWithInstance(String toBeDigested) {
        byte[] bytes = getBytesWithCharset(toBeDigested, StringDecoder2.decode(new byte[]{}, 126));
        return getDefaultDigest().digest(bytes);
    }

    /**
     * 计算字符串的hash值
     *
     * @param originStr 需要进行hash的字符串
     * @return hash后的字符串
     */
    public static String hashString(String originStr) {
        // Null and empty input return "" without hashing; other text is encoded with the platform
        // default charset.
        if (TextUtils.isEmpty(originStr)) {
            return "";
        } else {
            return computeHexDigest(originStr.getBytes());
        }
    }

    /**
     * 计算哈希值
     */
    public static String computeHexDigest(byte[] data) {
        String digest = "";
        if (data != null) {
            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 199));
                md.update(data);
                // Signum 1 makes the digest read as a non-negative magnitude, so a leading byte of
                // 0x80 or more does not give a negative number.
                BigInteger hash = new BigInteger(1, md.digest());
                digest = String.format(StringDecoder2.decode(new byte[]{}, 40), hash);
            } catch (Exception ex) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 248) + ex);
            }
        }
        // Null data or any failure leaves digest as "", and that is what is returned.
        return digest.toLowerCase();
    }

    public static String digestHexOfBytes(byte[] toBeDigested) {
        return toHexString(digestBytes(toBeDigested), true);
    }

    public static String digestHexOfBytesAlt(byte[] toBeDigested) {
        return toHexString(digestBytesAlt(toBeDigested), true);
    }

    public static byte[] digestBytes(byte[] toBeDigested) {
        return getPrimaryDigest().digest(toBeDigested);
    }

    public static byte[] digestBytesAlt(byte[] toBeDigested) {
        return getAltDigest().digest(toBeDigested);
    }

    public static String toHexString(byte[] data, boolean toLowerCase) {
        return new String(encodeHex(data, (toLowerCase ? hexLowerChars : hexUpperChars)));
    }

    private static char[] encodeHex(byte[] data, char[] toDigits) {
        char[] hexChars;

        int nLength = data.length;

        int nOffset = 0;

        // Two hex characters per input byte, so the output is twice the input length.
        hexChars = new char[nLength << 1];

        for (int i = 0; i < nLength; i++) {
            // Masking before the unsigned shift drops the sign bits of the byte: byte 0xAB is -85,
            // 0xF0 & -85 is 160, and shifting gives 10 for 'a'. Then 0x0F & -85 gives 11 for 'b'.
            hexChars[nOffset++] = toDigits[(0xF0 & data[i]) >>> 4];
            hexChars[nOffset++] = toDigits[0x0F & data[i]];
        }

        return hexChars;
    }

    /**
     * Returns null for null text or an unsupported charset name instead of throwing.
     */
    private static byte[] getBytesWithCharset(String text, String charsetName) {
        byte[] result;

        if (text == null) {
            result = null;
        } else {
            try {
                result = text.getBytes(charsetName);
            } catch (UnsupportedEncodingException uee) {
                result = null;
            }
        }

        return result;
    }
}
