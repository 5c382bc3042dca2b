/*
 * Encrypts short byte arrays with RSA public keys. encrypt uses a built-in Base64 key parsed by
 * loadPublicKey, whose provider depends on the API level, while encryptWithKey parses
 * caller-supplied X.509 bytes through parsePublicKey. Both catch any Exception, log it and return
 * null, so callers must check for null. ConfigManager.fetchConfig uses encrypt to wrap its
 * per-request key.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.xiaomi.onetrack.util.Logger2;

import stringprotect.runtime.support.codec.decoder.StringDecoder;
import stringprotect.runtime.support.codec.decoder.StringDecoder2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static final String PUBLIC_KEY = null;

    private static final String LOG_TAG = null;

    private static final String KEY_ALGORITHM = null;

    private static final String TRANSFORMATION = null;

    private static final String PROVIDER = null;

    public static byte[] encrypt(byte[] bytes) throws Exception {
        byte[] result = null;
        try {
            RSAPublicKey parsed = loadPublicKey(StringDecoder.decode(new byte[]{}, 131));
            Cipher rsa = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 126));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            rsa.init(1, parsed);
            // doFinal handles the input as one RSA block, so it must be shorter than the key
            // modulus minus padding overhead or the call throws and null is returned.
            result = rsa.doFinal(bytes);
        } catch (Exception e) {
            Logger2.error(Logger2.formatTag(StringDecoder2.decode(new byte[]{}, 168)), StringDecoder2.decode(new byte[]{}, 210), e);
        }
        return result;
    }

    private static RSAPublicKey parsePublicKey(byte[] bytes) throws Exception {
        // Expects raw X.509 SubjectPublicKeyInfo bytes, not the Base64 text that loadPublicKey
        // accepts.
        return (RSAPublicKey) KeyFactory.getInstance(StringDecoder2.decode(new byte[]{}, 173)).generatePublic(new X509EncodedKeySpec(bytes));
    }

    /**
     * Any parsing or cipher failure is logged and turns into a null result rather than an
     * exception.
     */
    public static byte[] encryptWithKey(byte[] publicKeyBytes, byte[] data) {
        byte[] result = null;
        try {
            RSAPublicKey publicKey = parsePublicKey(publicKeyBytes);
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 13));
            cipher.init(1, publicKey);
            result = cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 14), e);
        }
        return result;
    }

    /**
     * Decodes the Base64 text to X.509 bytes before building the key.
     */
    private static RSAPublicKey loadPublicKey(String publicKey) throws Exception {
        KeyFactory factory;
        // The key factory provider depends on the API level
        if (Build.VERSION.SDK_INT >= 28) {
            factory = KeyFactory.getInstance(StringDecoder2.decode(new byte[]{}, 61));
        } else {
            factory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 252));
        }
        return (RSAPublicKey) factory.generatePublic(new X509EncodedKeySpec(Base64Util.decode(publicKey)));
    }
}
