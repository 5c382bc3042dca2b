// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package ads.res.text.obf.decode;

public final class StringDecoderAlt {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "StringDecoderAlt_" + key : "StringDecoderAlt_" + key + "_" + data.length;
    }
}
