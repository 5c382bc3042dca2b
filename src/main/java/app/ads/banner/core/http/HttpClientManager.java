/*
 * Wraps one shared OkHttpClient, built with the timeouts from HttpConfig, and turns each request
 * into an HttpResponse. GET calls pass their url and optional parameters through buildUrl. The
 * synchronous variants block and return the result, while getAsync hands it to an
 * HttpHelper.Callback later. Every path starts from a default HttpResponse and overwrites code and
 * message only once a response arrives, so callers read failures from the fields rather than from
 * exceptions. Instances are meant to come from getInstance, which builds the client once and then
 * reuses it.
 */
package app.ads.banner.core.http;

import app.util.LogUtils;

import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Call;

import app.common.text.crypto.decoder.StringDecoder2;
import app.common.text.crypto.decoder.StringDecoder;

import java.io.IOException;
import java.net.Proxy;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class HttpClientManager {

    public HttpConfig config ;
    public OkHttpClient client ;

    /**
     * Guards the first creation of the shared instance in getInstance.
     */
    public static ReentrantLock lock = new ReentrantLock();
    public static HttpClientManager instance;
    public static String TAG  = "HttpClientManager";
    /**
     * Given to callbacks when an async call fails, so it stays apart from real HTTP statuses and
     * from HttpResponse's default 500.
     */
    public static int errorCode = -1;

    /**
     * The timeouts are applied in seconds and are 60 each by default. NO_PROXY makes every call
     * connect directly, ignoring system proxy settings. If building throws, the exception is
     * dropped and client stays null. The request methods then fail inside their try blocks and
     * return the default response.
     */
    public HttpClientManager()
    {
        try
        {
            config = new HttpConfig();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(config.connectTimeout , TimeUnit.SECONDS);
            builder.readTimeout(config.readTimeout ,TimeUnit.SECONDS);
            builder.writeTimeout(config.writeTimeout,TimeUnit.SECONDS);
            builder.proxy(Proxy.NO_PROXY);
            client = builder.build();

        }
        catch (Exception e)
        {

        }
    }

    /**
     * The null check is repeated after taking the lock. A thread that waited behind another one
     * then reuses the instance that thread created instead of building a second client.
     */
    public static HttpClientManager getInstance()
    {
        if(instance == null)
        {
            lock.lock();
            if(instance == null) instance = new HttpClientManager();
            lock.unlock();
        }

        return instance;
    }

    public static String getTag()
    {
        return TAG;
    }

    /**
     * Reads the body as bytes through getRaw, so body stays empty; getSync is the text variant.
     */
    public HttpResponse get(String url){

        return getRaw(url , null);
    }

    /**
     * Both post helpers build the body with a media type decoded from a constant, then share
     * postRequest.
     */
    public HttpResponse postBytes(String url , byte []data)
    {
        return postRequest(url, RequestBody.create(MediaType.parse(StringDecoder2.decode(new byte[]{}, 142)), data));
    }

    public HttpResponse getSync(String url)    {

        return getString(url , null);

    }

    public HttpResponse postString(String url , String data){

        return postRequest(url, RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 76)), data));
    }


    /**
     * Blocks the calling thread with execute, so on Android it has to run off the main thread. Any
     * HTTP status, error statuses included, is copied as is; only a thrown exception leaves the
     * default code 500. buildUrl and builder.url run before the try, so their exceptions reach the
     * caller.
     */
    public HttpResponse getString(String url , Map<String , String> params){
        Request.Builder builder = new Request.Builder();
        builder.url(buildUrl(url,params));
        builder.get();

        Request req = builder.build();
        HttpResponse result = new HttpResponse();
        try
        {
            Response response = client.newCall(req).execute();
            result.setCode(response.code()) ;
            result.setMessage(response.message());
            result.setBody(response.body().string());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result ;
    }

    /**
     * Same flow as getString, but the body is read with bytes() into the bytes field, and body
     * stays empty.
     */
    public HttpResponse getRaw(String url , Map<String , String> params){
        Request.Builder builder = new Request.Builder();
        builder.url(buildUrl(url,params));
        builder.get();

        Request req = builder.build();
        HttpResponse result = new HttpResponse();
        try
        {
            Response response = client.newCall(req).execute();
            result.setCode(response.code()) ;
            result.setMessage(response.message());
            result.setBytes(response.body().bytes());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result ;
    }


    /**
     * The url is used as given, without buildUrl. Failures are logged at debug level with only the
     * exception message, and the default response is returned.
     */
    public HttpResponse postRequest(String url , RequestBody body){
        String log = StringDecoder2.decode(new byte[]{}, 138) + url + StringDecoder2.decode(new byte[]{}, 73) + body.toString();
        LogUtils.logInfo(TAG, log);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
         builder.post(body);

        Request req = builder.build();
        HttpResponse result = new HttpResponse();
        try
        {
            Response response = client.newCall(req).execute();
            result.setCode(response.code()) ;
            result.setMessage(response.message());
            result.setBody(response.body().string());
        } catch (Exception e)
        {
            LogUtils.logDebug(TAG ,e.getMessage());
        }
        return result ;
    }

    /**
     * Returns at once, and the callback runs later on an OkHttp worker thread, not the Android
     * main thread. The tag is stored on the request. If building the request throws, the error is
     * printed and the callback is never called.
     */
    public void getAsync(String url , Map<String , String> params ,final HttpHelper.Callback callback  , String tag) {
        Request.Builder builder;

        try
        {
            builder = new Request.Builder();
            builder.url(buildUrl(url,params));
            builder.tag(tag);
            builder.get();

            Request req = builder.build();

            final HttpResponse result = new HttpResponse();

            client.newCall(req).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response okResponse) throws IOException {

                    LogUtils.logInfo(getTag(), StringDecoder.decode(new byte[]{}, 116) + okResponse.toString());
                    // With a null callback the response is only logged and its body is never read.
                    if(callback != null)
                    {
                        result.setCode(okResponse.code());
                        result.setMessage(okResponse.message());
                        result.setBody(okResponse.body().string());
                        callback.onResponse(result);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.logInfo(getTag(),StringDecoder2.decode(new byte[]{}, 175) + e.toString());

                    if(callback != null)
                    {
                        // Failure results carry errorCode -1 and the exception message, with body
                        // left empty.
                        result.setCode(errorCode);
                        result.setMessage(e.getMessage());
                        callback.onResponse(result);
                    }
                }
            });

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns url unchanged when params is null. Only the first entry, and only when url lacks the
     * separator placed before later entries, is preceded by the opening string and joined with the
     * first key-value joiner. Every other entry gets that separator and the second joiner. Keys
     * and values are appended as given, in the map's iteration order. For entries a=1 and b=2 on a
     * url without the separator, the result is url, opener, a, first joiner, 1, separator, b,
     * second joiner, 2.
     */
    public final String buildUrl(String url , Map<String , String> params)
    {
        boolean isFirit = true;
        if(params == null) return url;
        StringBuilder builder = new StringBuilder(url);
        Iterator iter = params.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry<String,String> entry = (Map.Entry<String,String>) iter.next();
            if(isFirit && !url.contains(StringDecoder.decode(new byte[]{}, 233)))
            {
                isFirit = false;
                builder.append(StringDecoder.decode(new byte[]{}, 23));
                builder.append(entry.getKey());
                builder.append(StringDecoder.decode(new byte[]{}, 253));
                builder.append(entry.getValue());
                continue;
            }

            builder.append(StringDecoder.decode(new byte[]{}, 233));
            builder.append(entry.getKey());
            builder.append(StringDecoder.decode(new byte[]{}, 254));
            builder.append(entry.getValue());
        }

        return builder.toString();
    }

}
