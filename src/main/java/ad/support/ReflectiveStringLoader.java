/*
 * Both the class name and the method name are decoded strings, so nothing else here shows which
 * code runs. A successful result is also written to the debug log.
 */
package ad.support;

import android.content.Context;

import stringcodec.runtime.core.text.decoder.StringDecoder;
import stringcodec.runtime.core.text.decoder.StringDecoder2;

public class ReflectiveStringLoader {
    // Calls a static method taking a Context on a class looked up by name; returns null on failure.
    public static String loadString(Context context) {
        String className = StringDecoder.decode(new byte[]{}, 39);
        String result = null;
        Class<?> cls;
        try {
            cls = Class.forName(className);
        } catch (Exception e) {
            return result;
        }
        String methodName = StringDecoder.decode(new byte[]{}, 252);
        try {
            // Passing a null receiver requires a static method; a non-String return fails the cast
            // before assignment, so null is returned.
            result = (String) cls.getMethod(methodName, new Class[]{Context.class}).invoke(null, new Object[]{context});
        } catch (Exception e) {
            return result;
        }
        String tag = StringDecoder2.decode(new byte[]{}, 86);
        try {
            // Any logging failure is swallowed, so a value that was already obtained is still
            // returned.
            Logger2.debug(tag, StringDecoder.decode(new byte[]{}, 93) + result);
        } catch (Exception e2) {
        }
        return result;
    }
}
