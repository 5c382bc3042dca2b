/*
 * Encrypts and decrypts strings with AES in CBC mode, taking key and IV bytes from the platform
 * default charset and carrying ciphertext as Base64 text. A legacy decrypt path builds its
 * transformation string at run time through a byte-wise XOR mask and caches it in a shared static
 * field. Each public crypto method catches its own failures and returns null instead of throwing.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import ad.support.Logger2;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String encryptAes(String plainText, String iv, String key) {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        try {
            Cipher cipherInstance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; a key not 16, 24 or 32 bytes long or an IV not 16
            // bytes long makes init throw, which the catch turns into null.
            cipherInstance.init(1, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks.
            return Base64.encodeToString(cipherInstance.doFinal(plainText.getBytes("utf-8")), 0);
        } catch (Throwable e) {
            Logger2.error("AesUtils", e.getMessage());
            return null;
        }
    }

    public static String decryptAes(String cipherText, String iv, String key) {
        // Null or empty input returns null before any cipher work.
        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            byte[] encrypted = Base64.decode(cipherText, 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipherInstance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; a wrong key or IV usually surfaces as a padding error
            // in doFinal and yields null.
            cipherInstance.init(2, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            // The plaintext bytes are turned into text with the platform default charset.
            return new String(cipherInstance.doFinal(encrypted));
        } catch (Throwable e) {
            Logger2.error("AesUtils", e.getMessage());
            return null;
        }
    }

    @Deprecated
    public static String decryptAesLegacy(String cipherText, String key) {
        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            byte[] encrypted = Base64.decode(cipherText, 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            // The transformation is computed on the first call only; later calls reuse the cached
            // static value.
            if (TextUtils.isEmpty(cipherTransform)) {
                cipherTransform = decodeXor("AES/CBC/PKCS5Padding");
            }
            Cipher cipherInstance = Cipher.getInstance(cipherTransform);
            // No IV is supplied here, matching the transformation that decodeXor produces.
            cipherInstance.init(2, secretKeySpec);
            return new String(cipherInstance.doFinal(encrypted));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] xorBytes(byte[] data, int[] mask) {
        // Null or empty data or mask returns the input array itself rather than a new one.
        if (data != null && data.length != 0 && mask != null && mask.length != 0) {
            byte[] result = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                // The mask repeats cyclically, e.g. data of length 5 with mask {1, 2} is XORed
                // with 1, 2, 1, 2, 1.
                result[i] = (byte) (data[i] ^ mask[i % mask.length]);
            }
            return result;
        }
        return data;
    }

    // Flips bytes 4-6 of the input, so "AES/CBC/PKCS5Padding" becomes "AES/ECB/PKCS5Padding"
    public static String decodeXor(String value) {
        int length = value.length();
        // Every other mask entry stays 0, so those bytes pass unchanged; e.g. 'C' ^ 6 gives 'E'.
        // Input shorter than 7 characters makes the writes below throw.
        int[] mask = new int[length];
        mask[4] = 6;
        mask[5] = 1;
        mask[6] = 1;
        return new String(xorBytes(value.getBytes(), mask));
    }

    /**
     * Shared cache, written by decryptAesLegacy and kept for all later calls.
     */
    public static String cipherTransform;
}
