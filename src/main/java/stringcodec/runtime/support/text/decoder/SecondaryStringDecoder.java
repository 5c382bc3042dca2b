// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package stringcodec.runtime.support.text.decoder;

public final class SecondaryStringDecoder {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "SecondaryStringDecoder_" + key : "SecondaryStringDecoder_" + key + "_" + data.length;
    }
}
