// Decodes nothing: the hidden strings' bytes are gone; these stand in with an opaque token per call site.
package stringprotect.runtime.core.codec;

public final class ByteStringDecoder {

    public static final class StringDecoder {

        public static String decode(byte[] data, int key) {
            return data.length == 0 ? "StringDecoder_" + key : "StringDecoder_" + key + "_" + data.length;
        }
    }

    public static final class StringDecoder2 {

        public static String decode(byte[] data, int key) {
            return data.length == 0 ? "StringDecoder2_" + key : "StringDecoder2_" + key + "_" + data.length;
        }
    }
}
