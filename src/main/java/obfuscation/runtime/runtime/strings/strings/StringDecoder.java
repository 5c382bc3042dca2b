// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package obfuscation.runtime.runtime.strings.strings;

public final class StringDecoder {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "StringDecoder_" + key : "StringDecoder_" + key + "_" + data.length;
    }
}
