/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as a string, or null
 * when the request fails. postBytes writes a raw byte body and sets extra request properties taken
 * from ConfigManager, RequestInfo and ContextProvider. fetch and send each choose a method and
 * hand off to request, which builds a form query with buildQuery (optionally signed by signParams)
 * and places it in the URL or in the body. checkUrl probes a URL on its own, following redirects
 * by hand. Both request paths use the same connect and read timeouts and release their resources
 * in a finally block.
 */
package com.xiaomi.onetrack.net;

import android.text.TextUtils;

import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import stringprotect.runtime.core.codec.ByteStringDecoder.StringDecoder;
import stringprotect.runtime.core.codec.ByteStringDecoder.StringDecoder2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    private static String TAG = StringDecoder.decode(new byte[]{}, 148);
    /**
     * Timeouts are in milliseconds; the methods below pass the literal 10000 rather than this
     * constant, with the same value.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    /**
     * Both constants are decoded from the same input, so they hold equal values.
     */
    public static final String ENCODED_249 = StringDecoder.decode(new byte[]{}, 249);
    public static final String ENCODED_249_ALIAS = StringDecoder.decode(new byte[]{}, 249);
    private static final String ENCODED_49 = StringDecoder2.decode(new byte[]{}, 49);
    private static final String ENCODED_168 = StringDecoder2.decode(new byte[]{}, 168);
    private static final String ENCODED_46 = StringDecoder2.decode(new byte[]{}, 46);
    private static final String ENCODED_85 = StringDecoder2.decode(new byte[]{}, 85);
    public static final String ENCODED_77 = StringDecoder2.decode(new byte[]{}, 77);
    private static final String ENCODED_47 = StringDecoder2.decode(new byte[]{}, 47);
    public static final String ENCODED_242 = StringDecoder.decode(new byte[]{}, 242);
    private static final String ENCODED_80 = StringDecoder.decode(new byte[]{}, 80);
    /**
     * Matches the literal bound in the checkUrl loop.
     */
    private static final int MAX_REDIRECTS = 3;
    public static final int READ_TIMEOUT = 15000;
    public static final String ENCODED_217 = StringDecoder2.decode(new byte[]{}, 217);

    /**
     * Everything here is static, so the class is not meant to be instantiated.
     */
    private HttpUtils() {
    }

    /**
     * A null body throws NullPointerException on the log line, before any connection is opened.
     */
    public static String postBytes(String url, byte[] body) throws IOException {
        Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 55) + url + StringDecoder.decode(new byte[]{}, 6) + body.length);
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(READ_TIMEOUT);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 209));
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 162));
            // The hosts array must hold at least two entries; a shorter one throws an unchecked
            // exception that the IOException handler below does not catch.
            String keyValue = ConfigManager.getInstance().getHosts()[1];
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 68), keyValue);
            // The value is the current wall-clock time in epoch milliseconds, set fresh on each
            // call.
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 62), Long.toString(System.currentTimeMillis()));
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 253), RequestInfo.build(ContextProvider.getContext()).toString());
            httpURLConnection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 249), ContextProvider.getClientId());
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 252));
            Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 76) + keyValue);
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(body, 0, body.length);
            outputStream.flush();
            // getResponseCode sends the request. For a status of 400 or more, HttpURLConnection's
            // getInputStream throws IOException, so such replies end in the catch and return null.
            int responseCode = httpURLConnection.getResponseCode();
            inputStream = httpURLConnection.getInputStream();
            byte[] response = IoUtils.toByteArray(inputStream);
            Logger2.debug(TAG, String.format(StringDecoder2.decode(new byte[]{}, 0), url, Integer.valueOf(responseCode)));
            return new String(response, StringDecoder.decode(new byte[]{}, 34));
        } catch (IOException e) {
            // Only the URL and the message are logged, and null is returned instead of rethrowing,
            // so callers must check for null.
            Logger2.error(TAG, String.format(StringDecoder.decode(new byte[]{}, 221), url, e.getMessage()));
            return null;
        } finally {
            // Streams are closed before disconnecting, and quietly, so an error while closing
            // cannot replace the returned result.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.disconnectQuietly(httpURLConnection);
        }
    }

    public static String fetch(String url, Map<String, String> map) throws IOException {
        return fetch(url, map, true);
    }

    public static String send(String url, Map<String, String> map) throws IOException {
        return send(url, map, true);
    }

    /**
     * With no map there is no query and no signature, so the URL is used as given.
     */
    public static String fetch(String url) throws IOException {
        return fetch(url, (Map<String, String>) null, false);
    }

    public static String fetch(String url, Map<String, String> map, boolean sign) throws IOException {
        return request(StringDecoder2.decode(new byte[]{}, 254), url, map, sign);
    }

    public static String send(String url, Map<String, String> map, boolean sign) throws IOException {
        return request(StringDecoder2.decode(new byte[]{}, 190), url, map, sign);
    }

    private static String request(String method, String url, Map<String, String> map, boolean sign) {
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            // An empty map gives an empty string, not null. In the URL case that still appends the
            // separator with nothing after it.
            String buildQuery = map == null ? null : buildQuery(map, sign);
            // The query goes into the URL for one method and into the body for another.
            String requestUrl = StringDecoder.decode(new byte[]{}, 206).equals(method) && buildQuery != null
                    ? url + StringDecoder.decode(new byte[]{}, 244) + buildQuery : url;
            httpURLConnection = (HttpURLConnection) new URL(requestUrl).openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(READ_TIMEOUT);
            // If neither branch matches, setRequestMethod is never called and HttpURLConnection
            // uses its default, GET. A body is only written when a query exists.
            if (StringDecoder.decode(new byte[]{}, 82).equals(method)) {
                httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 255));
            } else if (StringDecoder.decode(new byte[]{}, 105).equals(method) && buildQuery != null) {
                httpURLConnection.setRequestMethod(StringDecoder2.decode(new byte[]{}, 13));
                httpURLConnection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 101));
                httpURLConnection.setDoOutput(true);
                // Bytes are written with an explicit offset and length, and flushed before
                // getResponseCode triggers the exchange.
                byte[] bytes = buildQuery.getBytes(StringDecoder2.decode(new byte[]{}, 84));
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
            }
            int responseCode = httpURLConnection.getResponseCode();
            inputStream = httpURLConnection.getInputStream();
            byte[] response = IoUtils.toByteArray(inputStream);
            Logger2.debug(TAG, String.format(StringDecoder.decode(new byte[]{}, 158), url, Integer.valueOf(responseCode)));
            return new String(response, StringDecoder2.decode(new byte[]{}, 229));
        } catch (Exception e) {
            Logger2.error(TAG, StringDecoder2.decode(new byte[]{}, 43), e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.disconnectQuietly(httpURLConnection);
        }
    }

    private static String buildQuery(Map<String, String> map, boolean sign) {
        // Pairs follow the map's iteration order, while the signature sorts keys, so the signature
        // does not depend on that order.
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Entries with an empty or null key are skipped, the same rule signParams applies.
                if (!TextUtils.isEmpty(entry.getKey())) {
                    // A separator is added only once something is already written, so the result
                    // never starts with one.
                    if (sb.length() > 0) {
                        sb.append(StringDecoder2.decode(new byte[]{}, 198));
                    }
                    sb.append(URLEncoder.encode(entry.getKey(), StringDecoder2.decode(new byte[]{}, 177)));
                    sb.append(StringDecoder2.decode(new byte[]{}, 239));
                    // A null value is replaced by a fixed string before encoding, because
                    // URLEncoder.encode would fail on null.
                    sb.append(URLEncoder.encode(entry.getValue() == null ? StringDecoder2.decode(new byte[]{}, 47) : entry.getValue(), StringDecoder2.decode(new byte[]{}, 118)));
                }
            }
            if (sign) {
                // The signature covers the whole map, including entries the query skipped. With an
                // empty map and sign true, the query is only the signature pair.
                String signParams = signParams(map);
                if (sb.length() > 0) {
                    sb.append(StringDecoder.decode(new byte[]{}, 221));
                }
                sb.append(URLEncoder.encode(StringDecoder.decode(new byte[]{}, 29), StringDecoder2.decode(new byte[]{}, 21)));
                sb.append(StringDecoder2.decode(new byte[]{}, 47));
                sb.append(URLEncoder.encode(signParams, StringDecoder2.decode(new byte[]{}, 177)));
            }
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the partly built query is still returned.
            Logger2.error(TAG, StringDecoder2.decode(new byte[]{}, 156));
        }
        return sb.toString();
    }

    /** Hashes the non-empty keys in sorted order with their values, followed by a fixed suffix. */
    public static String signParams(Map<String, String> map) {
        // A null map is treated as empty, so the hash covers only the suffix. StringBuilder.append
        // writes "null" for a null value.
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            List<String> keys = new ArrayList<>(map.keySet());
            // Keys are sorted by natural String order. For example, {b=2, a=1} feeds "a1b2"
            // followed by the suffix into the hash.
            Collections.sort(keys);
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                sb.append(key);
                sb.append(map.get(key));
            }
        }
        sb.append(StringDecoder.decode(new byte[]{}, 44));
        return DigestUtils.hashString(sb.toString());
    }

    /** Follows up to three redirects by hand; a 5xx answer or an error counts as a failure. */
    public static boolean checkUrl(String url) {
        // An empty or null URL counts as passing without any request.
        if (TextUtils.isEmpty(url)) {
            Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, 55));
            return true;
        }
        // responseCode starts at 0, so the first pass requests the original URL without reading a
        // redirect header.
        int redirects = 0;
        int responseCode = 0;
        HttpURLConnection httpURLConnection = null;
        String currentUrl = url;
        try {
            while (redirects < 3) {
                // On a 3xx reply the next target comes from a header of the previous connection.
                // If that header is absent, new URL(null) throws and the general catch returns
                // false.
                if (responseCode / 100 == 3) {
                    redirects++;
                    currentUrl = httpURLConnection.getHeaderField(StringDecoder2.decode(new byte[]{}, 222));
                    Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, 58) + currentUrl);
                }
                httpURLConnection = (HttpURLConnection) new URL(currentUrl).openConnection();
                // Automatic redirects are off, so each 3xx reply comes back here and can be
                // counted.
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod(StringDecoder2.decode(new byte[]{}, 249));
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(READ_TIMEOUT);
                responseCode = httpURLConnection.getResponseCode();
                Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, 66) + currentUrl + StringDecoder2.decode(new byte[]{}, 240) + responseCode);
                // Any status other than 3xx or 5xx, including 4xx, counts as reachable.
                if (responseCode / 100 != 5 && responseCode / 100 != 3) {
                    return true;
                }
                if (responseCode / 100 != 3) {
                    return false;
                }
            }
            // Four requests have then all been redirected: the original plus three followed hops,
            // with redirects reaching 3. Still redirecting is treated as success.
            Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, 49));
            return true;
        } catch (ProtocolException e) {
            // A ProtocolException counts as success only when its message contains one specific
            // substring. An empty or other message returns false.
            if (TextUtils.isEmpty(e.getMessage()) || !e.getMessage().contains(StringDecoder.decode(new byte[]{}, 21))) {
                return false;
            }
            Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 4));
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, StringDecoder.decode(new byte[]{}, 195) + e.getMessage());
            return false;
        } finally {
            try {
                // Only the last connection opened is disconnected here, and any error while doing
                // so is ignored.
                IoUtils.disconnectQuietly(httpURLConnection);
            } catch (Exception e) {
            }
        }
    }
}
