package app.ads.banner.core.http;

import app.util.LogUtils;

import i1IIi111.i111Iii;
import i1IIi111.i1I1i1iI;
import i1IIi111.i1iiI1Ii_2;
import i1IIi111.iI1i1IiI;
import i1IIi111.iII1iIII;
import i1IIi111.iiI1Ii1I;
import i1IIi111.iiIiiII_2;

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
    public iII1iIII client ;

    public static ReentrantLock lock = new ReentrantLock();
    public static HttpClientManager instance;
    public static String TAG  = "HttpClientManager";
    public static int errorCode = -1;

    public HttpClientManager()
    {
        try
        {
            config = new HttpConfig();

            iII1iIII.iiiiiI1i_2 builder = new iII1iIII.iiiiiI1i_2();
            builder.iiiiiI1i(config.connectTimeout , TimeUnit.SECONDS);
            builder.iI11II1I(config.readTimeout ,TimeUnit.SECONDS);
            builder.iiI1i1iI(config.writeTimeout,TimeUnit.SECONDS);
            builder.iiI11i1i(Proxy.NO_PROXY);
            client = builder.iIIIIiii();

        }
        catch (Exception e)
        {

        }
    }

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

    public HttpResponse get(String url){

        return getRaw(url , null);
    }

    public HttpResponse postBytes(String url , byte []data)
    {
        return postRequest(url, i111Iii.ii1IIi(iI1i1IiI.i1Ii1iii(StringDecoder2.decode(new byte[]{}, 142)), data));
    }

    public HttpResponse getSync(String url)    {

        return getString(url , null);

    }

    public HttpResponse postString(String url , String data){

        return postRequest(url, i111Iii.i1Ii1iii(iI1i1IiI.i1Ii1iii(StringDecoder.decode(new byte[]{}, 76)), data));
    }


    public HttpResponse getString(String url , Map<String , String> params){
        i1I1i1iI.iiiiiI1i_2 builder = new i1I1i1iI.iiiiiI1i_2();
        builder.iI1IIIi1(buildUrl(url,params));
        builder.iI11II1I();

        i1I1i1iI req = builder.iiI11i1i();
        HttpResponse result = new HttpResponse();
        try
        {
            iiI1Ii1I response = client.iIIi1I1(req).i1Ii1iii();
            result.setCode(response.i1IIi111()) ;
            result.setMessage(response.i11iii11());
            result.setBody(response.iiI111Ii().ii1II1I());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result ;
    }

    public HttpResponse getRaw(String url , Map<String , String> params){
        i1I1i1iI.iiiiiI1i_2 builder = new i1I1i1iI.iiiiiI1i_2();
        builder.iI1IIIi1(buildUrl(url,params));
        builder.iI11II1I();

        i1I1i1iI req = builder.iiI11i1i();
        HttpResponse result = new HttpResponse();
        try
        {
            iiI1Ii1I response = client.iIIi1I1(req).i1Ii1iii();
            result.setCode(response.i1IIi111()) ;
            result.setMessage(response.i11iii11());
            result.setBytes(response.iiI111Ii().iiii1I1I());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result ;
    }


    public HttpResponse postRequest(String url , i111Iii body){
        String log = StringDecoder2.decode(new byte[]{}, 138) + url + StringDecoder2.decode(new byte[]{}, 73) + body.toString();
        LogUtils.logInfo(TAG, log);
        i1I1i1iI.iiiiiI1i_2 builder = new i1I1i1iI.iiiiiI1i_2();
        builder.iI1IIIi1(url);
         builder.ii1iiIII(body);

        i1I1i1iI req = builder.iiI11i1i();
        HttpResponse result = new HttpResponse();
        try
        {
            iiI1Ii1I response = client.iIIi1I1(req).i1Ii1iii();
            result.setCode(response.i1IIi111()) ;
            result.setMessage(response.i11iii11());
            result.setBody(response.iiI111Ii().ii1II1I());
        } catch (Exception e)
        {
            LogUtils.logDebug(TAG ,e.getMessage());
        }
        return result ;
    }

    public void getAsync(String url , Map<String , String> params ,final HttpHelper.Callback callback  , String tag) {
        i1I1i1iI.iiiiiI1i_2 builder;

        try
        {
            builder = new i1I1i1iI.iiiiiI1i_2();
            builder.iI1IIIi1(buildUrl(url,params));
            builder.iII1Ii11(tag);
            builder.iI11II1I();

            i1I1i1iI req = builder.iiI11i1i();

            final HttpResponse result = new HttpResponse();

            client.iIIi1I1(req).iIIIIiii(new i1iiI1Ii_2() {
                @Override
                public void iIIIIiii(iiIiiII_2 call, iiI1Ii1I okResponse) throws IOException {

                    LogUtils.logInfo(getTag(), StringDecoder.decode(new byte[]{}, 116) + okResponse.toString());
                    if(callback != null)
                    {
                        result.setCode(okResponse.i1IIi111());
                        result.setMessage(okResponse.i11iii11());
                        result.setBody(okResponse.iiI111Ii().ii1II1I());
                        callback.onResponse(result);
                    }
                }

                @Override
                public void iiiiiI1i(iiIiiII_2 call, IOException e) {
                    LogUtils.logInfo(getTag(),StringDecoder2.decode(new byte[]{}, 175) + e.toString());

                    if(callback != null)
                    {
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
            }

            builder.append(StringDecoder.decode(new byte[]{}, 233));
            builder.append(entry.getKey());
            builder.append(StringDecoder.decode(new byte[]{}, 254));
            builder.append(entry.getValue());
        }

        return builder.toString();
    }

}
