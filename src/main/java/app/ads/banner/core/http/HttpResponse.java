/*
 * Mutable holder for one HTTP result: status code, reason message, body as text or as raw bytes,
 * and a timestamp.
 */
package app.ads.banner.core.http;

import app.common.text.crypto.decoder.StringDecoder2;
import app.common.text.crypto.decoder.StringDecoder;

public class HttpResponse {

    /**
     * Only the raw GET path fills this. The text paths leave it null, and the raw path leaves body
     * empty.
     */
    public byte[] bytes;
    public int code ;
    public String message ;
    public String body = "";

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * No method in HttpClientManager sets this, so responses made there keep 0.
     */
    public long timestamp = 0;

    /**
     * The defaults describe a call that never got a response: code 500, empty message and body,
     * timestamp 0. The request methods overwrite code and message only when a response arrives.
     */
    public HttpResponse()
    {
        code = 500;
        message = "";
        body = "";
        timestamp = 0;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Covers body, code, timestamp and message; bytes is left out.
     */
    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 185) + body + '\'' +
                StringDecoder.decode(new byte[]{}, 161) + code +
                StringDecoder.decode(new byte[]{}, 154) + timestamp +
                StringDecoder.decode(new byte[]{}, 8) + message + '\'' +
                '}';
    }
}
