// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package sdk.text.codec.string.decoder;

public final class StringCipher {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "StringCipher_" + key : "StringCipher_" + key + "_" + data.length;
    }
}
