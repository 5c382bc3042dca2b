/*
 * Saves and reads one string setting in a named preference store. Reading returns an empty string
 * when nothing is stored.
 */
package binding;

import ad.support.PreferenceStore;

import codec.strings.StringDecoder;
import codec.strings.StringDecoder2;

public class LogUtils {
    public static PreferenceStore store = new PreferenceStore(StringDecoder.decode(new byte[]{}, 117));

    public static String getSetting() {
        return store.getString(StringDecoder2.decode(new byte[]{},
                215), "");
    }

    public static void setSetting(String value) {
        store.putString(StringDecoder2.decode(new byte[]{}, 105), value);
    }
}
