import android.content.Context;

// The test's own class under the hidden names ad.support.ReflectiveStringLoader looks up (their tokens): it answers
// with the channel id a test sets.
public class StringDecoder_39 {
    public static String channel;

    public static String StringDecoder_252(Context context) {
        return channel;
    }
}
