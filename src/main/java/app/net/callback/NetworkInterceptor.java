/*
 * Hands each intercepted message envelope to a shared RewardVideoLoader after a network check. If
 * NetworkUtils.warmUpNetwork fails, the envelope's payload gets an AdErrorInfo through onAdError
 * and nothing is submitted. Otherwise the envelope is submitted even when neither Wi-Fi nor 4G is
 * allowed; that case only logs a warning. A lazily created singleton owns the loader, so every
 * caller of getInstance uses one submission path. Exceptions from the checks or the submission are
 * logged and swallowed, so intercept never throws to its caller.
 */
package app.net.callback;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import app.ad.load.RewardVideoLoader;
import app.json.MessageEnvelope;
import ad.support.AppContext;
import ad.support.Logger2;
import ads.error.AdErrorInfo;
import app.network.util.NetworkUtils;
import decoder.StringDecoder;
import decoder.StringDecoder2;

/**
 * 网络请求拦截器
 */
public class NetworkInterceptor implements Interceptor {
    /**
     * Stays null until the first getInstance call creates it.
     */
    public static NetworkInterceptor instance;
    public RewardVideoLoader requestHandler = new RewardVideoLoader();

    public static Interceptor getInstance() {
        if (instance == null) {
            synchronized (NetworkInterceptor.class) {
                if (instance == null) {
                    instance = new NetworkInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public void intercept(MessageEnvelope envelope) {
        Logger2.info(StringDecoder.decode(new byte[]{}, 181), StringDecoder2.decode(new byte[]{}, 162));

        try {
            Context context = AppContext.getContext();

            // 检查网络是否可用
            if (!NetworkUtils.warmUpNetwork(context)) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 144));
                AdErrorInfo errorInfo = new AdErrorInfo();
                errorInfo.setErrorMessage(StringDecoder.decode(new byte[]{}, 87));
                // intercept returns nothing, so the payload callback is the only way the caller
                // learns of the failure.
                envelope.payload.onAdError(errorInfo);
                return;
            }

            // 检查网络类型
            boolean connected = NetworkUtils.isNetAllowed(context, AdNetType.NETWORK_WIFI.value())
                    || NetworkUtils.isNetAllowed(context, AdNetType.NETWORK_4G.value());

            // An unrecognised network type does not block the request; it only produces this
            // warning.
            if (!connected) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, 165), StringDecoder2.decode(new byte[]{}, 154));
            }

            Logger2.info(StringDecoder.decode(new byte[]{}, 101), StringDecoder2.decode(new byte[]{}, 16));

            // 提交到处理器
            requestHandler.submitTask(envelope);

        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder2.decode(new byte[]{}, 67),
                    StringDecoder.decode(new byte[]{}, 252), e);
        }
    }
}
