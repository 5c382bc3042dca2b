// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package app.protect.text.codec.decoder;

public final class AltStringDecoder {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "AltStringDecoder_" + key : "AltStringDecoder_" + key + "_" + data.length;
    }
}
