/*
 * Stores one boolean flag as a string in a named preferences store and reads it back, creating the
 * PreferenceStore on first use. isFlagOrForced lets a caller skip the stored value and force a
 * true result.
 */
package ad.support;

import android.text.TextUtils;

import strings.codec.StringDecoder;
import strings.codec.StringDecoder2;

/**
 * Persists a boolean flag in preferences.
 */
public final class FlagStore {
    /**
     * Created by whichever of setFlag or isFlagSet runs first, then reused by both. Creating it
     * needs AppContext to be initialized.
     */
    public static PreferenceStore prefStore;

    public static void setFlag(boolean enabled) {
        if (prefStore == null) {
            prefStore = new PreferenceStore(StringDecoder2.decode(new byte[]{}, 48));
        }
        prefStore.putString(StringDecoder2.decode(new byte[]{}, 206),
                enabled ? StringDecoder.decode(new byte[]{}, 243)
                        : StringDecoder2.decode(new byte[]{}, 70));
    }

    public static boolean isFlagSet() {
        if (prefStore == null) {
            prefStore = new PreferenceStore(StringDecoder.decode(new byte[]{}, 229));
        }
        // Gives true only when the stored string equals the expected value. A missing key returns
        // the given default, which is then compared the same way.
        return TextUtils.equals(
                prefStore.getString(StringDecoder.decode(new byte[]{}, 143),
                        StringDecoder2.decode(new byte[]{}, 191)),
                StringDecoder.decode(new byte[]{}, 21));
    }

    /**
     * The stored value is not read when forceValue is true, because the || operator stops early.
     */
    public static boolean isFlagOrForced(boolean forceValue) {
        return forceValue || isFlagSet();
    }
}
