/*
 * Holds the connect, read and write timeouts that HttpClientManager applies in seconds, plus a map
 * of extra header pairs. The headers map keeps insertion order, but HttpClientManager reads only
 * the three timeouts.
 */
package app.ads.banner.core.http;

import app.common.text.crypto.decoder.StringDecoder2;
import app.common.text.crypto.decoder.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpConfig {
    /**
     * 连接超时时长
     */
    public int connectTimeout = 60;

    /**
     * 其他请求头
     */
    public Map<String, String> headers = new LinkedHashMap<String, String>();

    /**
     * 读取超时时长
     */
    public int readTimeout = 60;

    /**
     * 写入超时时长
     */
    public int writeTimeout = 60;

    /**
     * Joins decoded label strings with each field value and closes with a brace.
     */
    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 25) + connectTimeout + StringDecoder.decode(new byte[]{}, 53) +
                headers + StringDecoder2.decode(new byte[]{}, 76) +
                readTimeout + StringDecoder2.decode(new byte[]{}, 193) +
                writeTimeout + '}';
    }
}
