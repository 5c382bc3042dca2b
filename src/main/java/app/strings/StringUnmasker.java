// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package app.strings;

public final class StringUnmasker {

    public static String unmask(byte[] data, int key) {
        return data.length == 0 ? "StringUnmasker_" + key : "StringUnmasker_" + key + "_" + data.length;
    }
}
