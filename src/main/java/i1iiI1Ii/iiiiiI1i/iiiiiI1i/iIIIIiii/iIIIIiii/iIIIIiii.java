// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii;

public final class iIIIIiii {

    public static String iIIIIiii(byte[] data, int key) {
        return data.length == 0 ? "iIIIIiii_" + key : "iIIIIiii_" + key + "_" + data.length;
    }
}
