/*
 * An Android Pair holding two strings. The constructor throws IllegalArgumentException if the key
 * or value is null, after the superclass has stored them.
 */
package app.net.http;

import android.util.Pair;

import decoder.StringDecoder;
import decoder.StringDecoder2;

/**
 * String类型的键值对
 */
public class StringPair extends Pair<String, String> {

    public StringPair(String key, String value) {
        super(key, value);
        if (key == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 129));
        }
        if (value == null) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 91));
        }
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
