// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package shared.text.codec.runtime.strings;

public final class SdkBootstrapState {

    public static String decode(byte[] data, int key) {
        return data.length == 0 ? "SdkBootstrapState_" + key : "SdkBootstrapState_" + key + "_" + data.length;
    }
}
