/*
 * Lazily created singleton that saves a count, a name and a token as strings in SpStore and reads
 * back the name and token.
 */
package app.idcard;

import android.content.Context;

import app.util.SpStore;
import app.text.codec.obfuscation.strings.StringDecoder;
import app.text.codec.obfuscation.strings.StringDecoder2;

public class SettingsStore {

    public static SettingsStore instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards. The context
     * argument is not stored.
     */
    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore();
        }

        return instance;
    }

    public void setSavedCount(int value) {
        // The int is stored as its decimal text; for example, 7 becomes "7".
        SpStore.putString(StringDecoder.decode(new byte[] {}, 233), "" + value);
    }

    public String getSavedName() {
        return SpStore.getString(StringDecoder.decode(new byte[] {}, 53), "");
    }

    public void setSavedName(String value) {
        // Appending "" turns a null value into the text "null" rather than storing null.
        SpStore.putString(StringDecoder2.decode(new byte[] {}, 130), value + "");
    }

    public String getSavedToken() {
        // Returns an empty string when nothing is stored under the key.
        return SpStore.getString(StringDecoder2.decode(new byte[] {}, 166), "");
    }

    public void setSavedToken(String value) {
        SpStore.putString(StringDecoder2.decode(new byte[] {}, 28), value + "");
    }
}
