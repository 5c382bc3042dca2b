// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package text.codec.strings.util.decode;

public final class ByteStringDecoder {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "ByteStringDecoder_" + key : "ByteStringDecoder_" + key + "_" + data.length;
    }
}
