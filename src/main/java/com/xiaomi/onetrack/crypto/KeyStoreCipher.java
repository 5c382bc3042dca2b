/*
 * Encrypts and decrypts strings with an asymmetric key pair kept in a KeyStore. Both public
 * methods are synchronized on the class and load the store. They call ensureKeyPair so that a
 * missing pair is generated first. They then encrypt with the public key of the certificate or
 * decrypt with the private key, carrying ciphertext as Base64.DEFAULT text. ensureKeyPair picks
 * the generation path by API level: none below 18, KeyPairGeneratorSpec for 18 to 22, and
 * reflection from 23 on. Generation errors are logged and swallowed, so the lookups that follow
 * can come back empty, and emptyText is also read by CipherUtils.sortAndHash.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.xiaomi.onetrack.util.Logger2;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.StringDecoder2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeyStoreCipher {

    /**
     * Read by CipherUtils.sortAndHash; a zero-length array decodes to no characters in any
     * charset, and the fallback is "" as well.
     */
    public static final String emptyText = newEmptyText(); // An empty String.
    private static final String labelText = StringDecoder2.decode(new byte[]{}, 61);
    private static final String tagText = StringDecoder2.decode(new byte[]{}, 16);
    private static final String noteText = StringDecoder2.decode(new byte[]{}, 103);
    private static final String titleText = StringDecoder2.decode(new byte[]{}, 77);

    /**
     * Returns the encrypted text of the asked "originStr".
     *
     * @param context  User Context.
     * @param originStr String to be encrypted.
     * @return Encrypted text in Base64, or null if no certificate is found.
     * @throws Exception Got error on initiating ciphers.
     */
    public static synchronized String encryptWithKeyStore(Context context, String originStr) throws Exception {
        // Stays null when no certificate is found under the alias, as below API 18 where no pair
        // is generated.
        String encryptedString = null;

        // Get cipher instance.
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 83));

        // Get public key.
        KeyStore ks = KeyStore.getInstance(StringDecoder2.decode(new byte[]{}, 128));
        // KeyStore queries throw KeyStoreException until load has been called; here it is loaded
        // with a null parameter.
        ks.load(null);
        // Ensure the key pair exists before reading from it.
        ensureKeyPair(context, ks);
        Certificate certificate = ks.getCertificate(StringDecoder2.decode(new byte[]{}, 120));
        if (null != certificate) {
            // Encrypt.
            cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
            byte[] encryptedData = cipher.doFinal(originStr.getBytes(StringDecoder2.decode(new byte[]{}, 93)));
            // Base64.DEFAULT output may contain line breaks, which the DEFAULT decode in
            // decryptWithKeyStore accepts.
            encryptedString = Base64.encodeToString(encryptedData, Base64.DEFAULT);
        }
        return encryptedString;
    }

    /**
     * Returns the decrypted text of the asked "originStr".
     *
     * @param context  User Context.
     * @param originStr Base64 text to be decrypted.
     * @return Decrypted text.
     * @throws Exception Got error on initiating ciphers.
     */
    public static synchronized String decryptWithKeyStore(Context context, String originStr) throws Exception {
        // Get cipher instance.
        Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 128));
        // Get private key.
        KeyStore ks = KeyStore.getInstance(StringDecoder.decode(new byte[]{}, 71));
        // The store is loaded, and the key pair ensured, the same way as in encryptWithKeyStore.
        ks.load(null);
        // Ensure the key pair exists before reading from it.
        ensureKeyPair(context, ks);
        // No password is passed; getKey returns null when no entry exists under the alias.
        PrivateKey privateKey = (PrivateKey) ks.getKey(StringDecoder2.decode(new byte[]{}, 76), null);

        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // Expects Base64 text as produced by encryptWithKeyStore; any decryption failure
        // propagates to the caller through the declared throws Exception.
        byte[] decryptData = cipher.doFinal(Base64.decode(originStr, Base64.DEFAULT));
        return new String(decryptData, StringDecoder.decode(new byte[]{}, 157));
    }

    /**
     * Returns an empty string.
     */
    private static String newEmptyText() {
        // Zero bytes decode to an empty String; if the charset lookup throws, the catch also falls
        // back to "".
        byte[] emptyTextBytes = new byte[]{};
        String tempText;
        try {
            tempText = new String(emptyTextBytes, StringDecoder.decode(new byte[]{}, 40));
        } catch (Exception e) {
            tempText = "";
            Logger2.error(StringDecoder2.decode(new byte[]{}, 228), e.getMessage());
        }
        return tempText;
    }

    /**
     * Ensures the pair of key does exist.
     *
     * @param context User Context.
     */
    private static void ensureKeyPair(Context context, KeyStore ks) {
        // Catching Throwable keeps reflection failures and LinkageError from escaping, so the
        // callers go on and read whatever the store holds.
        try {
            if (!ks.containsAlias(StringDecoder2.decode(new byte[]{}, 40))) {
                // Create new key if needed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // No support.
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // API 18 to 22 takes the KeyPairGeneratorSpec path.
                    createLegacyKeyPair(context);
                } else { // new API
                    // API 23 and up reaches the classes and constants by reflection.
                    createReflectiveKeyPair();
                }
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 255), e);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void createLegacyKeyPair(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The generated certificate is valid from now until one year later.
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 1);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(StringDecoder2.decode(new byte[]{}, 32))
                .setSubject(new X500Principal(StringDecoder2.decode(new byte[]{}, 249)))
                .setSerialNumber(BigInteger.valueOf(1337))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        // Gets a generator by algorithm and provider name; the pair returned by generateKeyPair is
        // not kept, and later calls look it up in the KeyStore instead.
        KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(StringDecoder2.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 83));
        kpGenerator.initialize(spec);
        kpGenerator.generateKeyPair();
    }

    // Builds the key generation spec and the key pair through reflection.
    private static void createReflectiveKeyPair() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // Loads the builder class by name and uses its (String, int) constructor.
        Class<?> builderClass = Class.forName(StringDecoder.decode(new byte[]{}, 207));
        if (null != builderClass) {
            Constructor<?> builderConstructor = builderClass.getConstructor(String.class, int.class);
            Class<?> constantsClass = Class.forName(StringDecoder.decode(new byte[]{}, 167));
            // Two int constants are read from static fields and OR-ed into the int argument of the
            // constructor, beside a String argument.
            int flag = constantsClass.getDeclaredField(StringDecoder2.decode(new byte[]{}, 238)).getInt(null);
            int otherFlag = constantsClass.getDeclaredField(StringDecoder2.decode(new byte[]{}, 31)).getInt(null);
            Object builder = builderConstructor.newInstance(StringDecoder.decode(new byte[]{}, 223), otherFlag | flag);

            // The String[] is wrapped in an Object[] so that invoke passes it as the single
            // String[] argument instead of spreading its elements.
            builderClass.getMethod(StringDecoder2.decode(new byte[]{}, 102), String[].class)
                    .invoke(builder, new Object[]{new String[]{(String) constantsClass.getDeclaredField(StringDecoder2.decode(new byte[]{}, 211)).get(null), (String) constantsClass.getDeclaredField(StringDecoder2.decode(new byte[]{}, 246)).get(null)}});

            // Same pattern, with a one-element array read from another static String field.
            builderClass.getMethod(StringDecoder.decode(new byte[]{}, 212), String[].class)
                    .invoke(builder, new Object[]{new String[]{(String) constantsClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 6)).get(null)}});

            // A no-argument builder method returns the parameter spec handed to the generator
            // below.
            Object parameterSpec = builderClass.getMethod(StringDecoder.decode(new byte[]{}, 121)).invoke(builder);

            Class<?> generatorClass = Class.forName(StringDecoder2.decode(new byte[]{}, 222));
            if (null != generatorClass) {
                // A static factory taking two Strings is invoked with a null receiver, and its
                // result is cast to KeyPairGenerator.
                KeyPairGenerator keyPairGen = (KeyPairGenerator) generatorClass.getMethod(StringDecoder2.decode(new byte[]{}, 248), String.class, String.class)
                        .invoke(null, StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 24));
                // Initializes through the AlgorithmParameterSpec overload with the reflectively
                // built spec.
                generatorClass.getMethod(StringDecoder.decode(new byte[]{}, 97), AlgorithmParameterSpec.class).invoke(keyPairGen, parameterSpec);
                keyPairGen.generateKeyPair();
            }
        }
    }
}
