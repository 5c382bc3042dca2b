/*
 * Pulls the host out of a URL string with java.net.URL and reports whether it ends with one of
 * three fixed suffixes, logging the host each time.
 */
package ad.support;

import android.text.TextUtils;

import strings.codec.StringDecoder;
import strings.codec.StringDecoder2;

import java.net.URL;

/**
 * Checks whether a URL's host ends with one of a fixed set of domain suffixes.
 */
public class UrlHostChecker {

    /**
     * Returns false for an empty host, which covers malformed URLs and URLs with no host.
     * Otherwise a plain endsWith test is made against each suffix.
     */
    public static boolean isTrustedHost(String url) {
        String host = getHost2(url);
        return !TextUtils.isEmpty(host) && (
                host.endsWith(StringDecoder.decode(new byte[]{}, 124))
                        || host.endsWith(StringDecoder2.decode(new byte[]{}, 226))
                        || host.endsWith(StringDecoder2.decode(new byte[]{}, 96))
        );
    }

    /**
     * Any exception from parsing, such as a malformed or null url, is logged and gives "". The
     * host is logged at debug level whether parsing worked or not.
     */
    public static String getHost2(String url) {
        String host = "";
        try {
            URL u = new URL(url);
            host = u.getHost();
        } catch (Exception e) {
            Logger2.errorWithThrowable(
                    StringDecoder.decode(new byte[]{}, 147),
                    StringDecoder.decode(new byte[]{}, 185), e);
        }
        String msg = StringDecoder2.decode(new byte[]{}, 58) + host;
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 56), msg);
        return host;
    }
}
