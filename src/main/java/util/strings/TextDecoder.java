// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package util.strings;

public final class TextDecoder {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "TextDecoder_" + key : "TextDecoder_" + key + "_" + data.length;
    }
}
