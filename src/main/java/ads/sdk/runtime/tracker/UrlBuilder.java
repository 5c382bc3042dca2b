package ads.sdk.runtime.tracker;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.support.HashUtils;
import ads.sdk.runtime.model.AdItem;
import ads.sdk.runtime.model.RewardVideoLoader;
import ads.strings.StringDecoder;

/*
 * Builds the SDK URL: its host, the URL without the parameters that are written anew, encoded values and the
 * signature over the whole URL.
 */
public class UrlBuilder {

    public static String parseTarget(String url) {
        return Uri.parse(url).getHost();
    }

    // The URL (under the key AdConfigManager reads) without the given parameters it already carries, then extra.
    public static Map<String, String> buildParams(String url, List<String> names, String prefix, String suffix,
            String extra) {
        for (String name : names) {
            String head = prefix + name + (suffix != null ? suffix : "");
            int start = url.indexOf(head);
            if (start >= 0) {
                int end = url.indexOf(prefix, start + head.length());
                url = url.substring(0, start) + (end < 0 ? "" : url.substring(end));
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[] {}, 69), url + extra);
        return params;
    }

    public static String formatValue(String value, AdItem item, RewardVideoLoader provider) throws UnsupportedEncodingException {
        return encode(value == null ? "" : value);
    }

    public static String assemble(String url, List<String> flags, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(url);
        for (String flag : flags) {
            sb.append(prefix).append(flag).append(suffix != null ? suffix : "");
        }
        return sb.toString();
    }

    public static String computeDigest(Context context, String url) {
        return HashUtils.hashString(context.getPackageName() + url);
    }

    public static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }
}
