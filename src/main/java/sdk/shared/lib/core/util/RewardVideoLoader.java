// Decodes nothing: the hidden string's bytes are gone; this stands in with an opaque token per call site.
package sdk.shared.lib.core.util;

public final class RewardVideoLoader {

    public static String decodeString(byte[] data, int key) {
        return data.length == 0 ? "RewardVideoLoader_" + key : "RewardVideoLoader_" + key + "_" + data.length;
    }
}
