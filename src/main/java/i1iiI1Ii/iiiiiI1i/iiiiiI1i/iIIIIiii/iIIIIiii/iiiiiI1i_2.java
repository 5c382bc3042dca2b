// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii;

public final class iiiiiI1i_2 {

    public static String iIIIIiii(byte[] data, int key) {
        return data.length == 0 ? "iiiiiI1i_2_" + key : "iiiiiI1i_2_" + key + "_" + data.length;
    }
}
