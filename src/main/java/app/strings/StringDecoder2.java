// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package app.strings;

public final class StringDecoder2 {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "StringDecoder2_" + key : "StringDecoder2_" + key + "_" + data.length;
    }
}
