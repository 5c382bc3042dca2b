package i1iiI1Ii.ii1iiIII.lifecycle;

import java.util.HashMap;

/** A social agent's result: its values and a token (the result's code). */
public class DataBundle {
    private final String token;
    private final HashMap<String, String> values;

    public DataBundle(String token, HashMap<String, String> values) {
        this.token = token;
        this.values = values;
    }

    public void copyTo(HashMap<String, String> target) {
        if (values != null) {
            target.putAll(values);
        }
    }

    public String getToken() {
        return token;
    }
}
