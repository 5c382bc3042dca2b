/*
 * Generates symmetric keys and encrypts or decrypts byte arrays and strings with javax.crypto,
 * giving the ciphertext in Base64 or hex text. The string methods turn both text and key into
 * bytes with the platform default charset. They build a SecretKeySpec from the raw key bytes, run
 * a Cipher, then encode the output. The static block sets up one shared KeyGenerator, which
 * generateKey draws from. The byte-level cipher methods catch every exception, log it and return
 * null, and sortAndHash hands character-sorted input to DigestUtils.hashString.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.StringDecoder2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    private static final String labelText = StringDecoder.decode(new byte[]{}, 253);
    private static final String tagText = StringDecoder.decode(new byte[]{}, 235);
    private static final String noteText = StringDecoder.decode(new byte[]{}, 149);

    /**
     * Shared by every generateKey call; stays null if the setup in the static block throws.
     */
    private static KeyGenerator keyGenerator;

    static {
        try {
            keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, 44));
            // Fixes the generated key size at 128 bits.
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(StringDecoder2.decode(new byte[]{}, 103)), StringDecoder.decode(new byte[]{}, 132), e);
        }
    }

    public static byte[] generateKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * Builds the key spec directly from the raw key bytes; on any failure it logs the exception
     * plus the data and key lengths and returns null.
     */
    public static byte[] decrypt(byte[] byData, byte[] byKey) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(byKey, StringDecoder2.decode(new byte[]{}, 142));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 164));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(byData);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 82), StringDecoder2.decode(new byte[]{}, 170), e);
            Logger2.error(StringDecoder.decode(new byte[]{}, 140), StringDecoder2.decode(new byte[]{}, 35) + byData.length + StringDecoder.decode(new byte[]{}, 158) + byKey.length);
        }
        return null;
    }

    /**
     * Reads two hex digits per byte, high nibble first, so "1f" gives 1*16+15 = 31 and "ff" gives
     * 255, stored as byte -1. Null or empty input returns null. An odd final character is dropped
     * because the length is halved, and a non-hex character makes parseInt throw
     * NumberFormatException to the caller.
     */
    private static byte[] hexToBytes(String s) {

        byte[] bytes;

        if (s == null || s.length() < 1) {
            bytes = null;
        } else {

            int index;

            bytes = new byte[s.length() / 2];

            for (index = 0; index < s.length() / 2; index++) {
                int high = Integer.parseInt(s.substring(index * 2, index * 2 + 1), 16);
                int low = Integer.parseInt(s.substring(index * 2 + 1, index * 2 + 2), 16);
                bytes[index] = (byte) (high * 16 + low);
            }
        }

        return bytes;
    }

    /**
     * Flags 10 are Base64.URL_SAFE (8) plus NO_WRAP (2), the same flags encryptToBase64 uses.
     */
    public static String decryptFromBase64(String base64Str, String key) {
        return new String(decryptWithKey(Base64.decode(base64Str, 10), key));
    }

    /**
     * Uses the default charset for both text and key, the same conversion stringToBytes applies on
     * the decrypt side.
     */
    private static byte[] encryptString(String originalString, String key) {
        return encrypt(originalString.getBytes(), key.getBytes());
    }

    public static byte[] encrypt(byte[] originBytes, byte[] encryptKey) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(encryptKey, StringDecoder2.decode(new byte[]{}, 19));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 44));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(originBytes);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(StringDecoder.decode(new byte[]{}, 134)), StringDecoder2.decode(new byte[]{}, 35), e);
        }
        return null;
    }

    /**
     * A null key yields null bytes, which SecretKeySpec rejects; that exception is caught and
     * logged, and null is returned.
     */
    private static byte[] decryptWithKey(byte[] encryptedData, String key) {
        byte[] originBytes = null;
        try {
            byte[] encryptKey = stringToBytes(key);
            SecretKeySpec secretKey = new SecretKeySpec(encryptKey, StringDecoder2.decode(new byte[]{}, 200));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 204));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            originBytes = cipher.doFinal(encryptedData);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(StringDecoder2.decode(new byte[]{}, 180)), StringDecoder.decode(new byte[]{}, 162), e);
        }
        return originBytes;
    }

    private static byte[] stringToBytes(String s) {
        byte[] bytes;

        if (s != null) {
            bytes = s.getBytes();
        } else {
            bytes = null;
        }

        return bytes;
    }

    /**
     * hexToBytes runs outside the try block of decryptWithKey, so its parse errors reach this
     * caller.
     */
    public static String decryptFromHex(String hexStr, String key) {
        return new String(decryptWithKey(hexToBytes(hexStr), key));
    }

    public static String encryptToBase64(String toEncrypt, String key) {
        return Base64.encodeToString(encryptString(toEncrypt, key), 10);
    }

    public static String encryptToHex(String toEncrypt, String key) {
        return IoUtils.toHex(encryptString(toEncrypt, key));
    }

    /**
     * 将字符排序后计算hash值
     */
    public static String sortAndHash(String originStr) {
        String hash = "";
        try {
            // emptyText is decoded from zero bytes, so the array holds only the characters of
            // originStr; a null originStr becomes the four characters of "null".
            char[] content_chars = (originStr + KeyStoreCipher.emptyText).toCharArray();
            // Swapping whenever chars[i] < chars[j] ends in ascending order: "bca" becomes "cba",
            // then "bca", then "abc" after each i. Inputs with the same characters in any order
            // therefore hash alike.
            for (int i = 0; i < content_chars.length; i++) {
                for (int j = 0; j < content_chars.length - 1; j++) {
                    if (content_chars[i] < content_chars[j]) { // 交换数据
                        char temp = content_chars[i];
                        content_chars[i] = content_chars[j];
                        content_chars[j] = temp;
                    }
                }
            }
            String sortString = new String(content_chars);
            // Empty input hashes to ""; any exception is logged and "" is returned.
            hash = DigestUtils.hashString(sortString);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 148), "" + StringDecoder2.decode(new byte[]{}, 50));
        }
        return hash;
    }
}
