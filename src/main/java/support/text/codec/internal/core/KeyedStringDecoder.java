// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package support.text.codec.internal.core;

public final class KeyedStringDecoder {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "KeyedStringDecoder_" + key : "KeyedStringDecoder_" + key + "_" + data.length;
    }
}
