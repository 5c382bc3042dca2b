// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package app.strings;

public final class StringCodec {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "StringCodec_" + key : "StringCodec_" + key + "_" + data.length;
    }
}
