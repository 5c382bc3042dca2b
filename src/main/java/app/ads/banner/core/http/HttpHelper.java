/*
 * Thin facade over the shared HttpClientManager. Construction forces the manager to exist, GETs
 * return the body as text, and POSTs log the target before delegating to postRequest.
 */
package app.ads.banner.core.http;

import android.util.Log;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.common.text.crypto.decoder.StringDecoder2;
import app.common.text.crypto.decoder.StringDecoder;

import java.util.Map;

public class HttpHelper {

    public HttpHelper ()
    {
        HttpConfig httpConfig = new HttpConfig();
        init() ;
    }

    /**
     * Logs through android.util.Log under a decoded tag, and postRequest then logs the same
     * request again through LogUtils.
     */
    public final HttpResponse send(String url , RequestBody body)
    {
        String log = StringDecoder2.decode(new byte[]{}, 101) + url + StringDecoder.decode(new byte[]{}, 94) + body.toString();
        Log.i(StringDecoder2.decode(new byte[]{}, 179), log);
        return HttpClientManager.getInstance().postRequest(url,body);
    }

    public HttpResponse get(String url)
    {
        return getWithParams(url,null);
    }

    /**
     * getString already catches request failures. This catch covers what is thrown outside its
     * try, such as buildUrl, and falls back to a fresh response with code 500 and an empty body.
     */
    public HttpResponse getWithParams(String url , Map<String, String> params)
    {
        try
        {
            return HttpClientManager.getInstance().getString(url,params);
        } catch (Exception e)
        {
        }

        return new HttpResponse();
    }

    public HttpResponse post(String url , String data)
    {
        return send(url, RequestBody.create(MediaType.parse(StringDecoder2.decode(new byte[]{}, 74)), data));
    }

    public final void init()
    {
        HttpClientManager.getInstance();
    }

    /**
     * Receives the result of HttpClientManager.getAsync on an OkHttp worker thread, for both
     * successful and failed calls.
     */
    public interface Callback {
        void onResponse(HttpResponse response);
    }

}
