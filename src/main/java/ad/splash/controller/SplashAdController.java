/*
 * Loads one splash ad into a caller's container and reports the outcome to a
 * SplashAd.SplashAdListener. loadSplashAd clears the container, then hands the position id and an
 * AdLoadCallback to NetworkInterceptor inside a MessageEnvelope. Of the ads that come back, only
 * the first one is used, and its image is looked up in the shared disk cache. On a cache hit the
 * ad is reported and shown through SplashAdView straight away. On a miss an ImageLoadCallback is
 * registered and a cache request is made, and the ad is shown later from that callback. Every
 * failure path ends in notifyAdFailed, and destroy drops the view and any image callback still
 * waiting.
 */
package ad.splash.controller;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import protect.text.cipher.decode.runtime.StringCipher;
import protect.text.cipher.decode.runtime.StringDecoder;
import app.ad.load.AdLoadCallback;
import app.cache.disk.CacheManager;
import app.cache.disk.SharedCacheManager;
import app.json.MessageEnvelope;
import app.net.callback.NetworkInterceptor;
import sdk.ads.core.internal.impl.utils.Logger;
import ad.support.ThreadUtils;
import ads.error.AdErrorInfo;

import java.util.List;

/**
 * @description
 * 开屏广告控制类
 */
public class SplashAdController {

    /**
     * May be null; notifyAdLoaded and notifyAdFailed both check it before calling it.
     */
    public SplashAd.SplashAdListener listener;
    public SplashAdView videoStateListener = new SplashAdView();
    public ViewGroup container;

    public ImageLoadCallback imageCallback;
    /**
     * Shared cache instance, so any listener added to it outlives this controller until the image
     * callback or destroy removes it.
     */
    public CacheManager imageLoader = SharedCacheManager.getInstance();

    public void loadSplashAd(ViewGroup ll, String positionId, SplashAd.SplashAdListener listener) {
        Logger.log(StringCipher.decode(new byte[]{}, 221), new Object[0]);
        this.container = ll;

        // Posted to the main thread because Android views may only be changed there, so the
        // clearing can run after this method returns.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                container.removeAllViews();
            }
        });

        this.listener = listener;

        // The envelope passes the position id as its key and the load callback as its payload, and
        // NetworkInterceptor later calls back with ads or an error.
        MessageEnvelope envelope = new MessageEnvelope();
        envelope.version = 1;
        envelope.key = positionId;
        envelope.value = String.valueOf(0);
        envelope.payload = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> adInfos) {
                Logger.d(StringDecoder.decode(new byte[]{}, 245), StringCipher.decode(new byte[]{}, 74));
                handleAdList(adInfos);
            }

            @Override
            public void onAdError(AdErrorInfo errorInfo) {
                Logger.e(StringCipher.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 43) + errorInfo.getErrorCode());
                notifyAdFailed(errorInfo);
            }
        };
        NetworkInterceptor.getInstance().intercept(envelope);
    }

    public final void handleAdList(List<BaseAdInfo> adInfos) {
        // check result

        if (adInfos != null && adInfos.size() > 0) {
            BaseAdInfo adInfo = adInfos.get(0);
            if (adInfo != null) {
                loadImage(adInfo);
            } else {
                notifyAdFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
            }
        } else {
            notifyAdFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
        }

    }

    public final void loadImage(BaseAdInfo adInfo) {
        String imageUrl = adInfo.getAssetImageUrl();
        // Returns a local file path; a null or empty result is treated as a cache miss.
        String cacheImagePath = imageLoader.fetchCached(imageUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(cacheImagePath)) {
            Logger.log(StringCipher.decode(new byte[]{}, 29), new Object[0]);
            adInfo.setImgLocalPath(cacheImagePath);
            notifyAdLoaded(adInfo);
        } else {
            Logger.log(StringCipher.decode(new byte[]{}, 245), new Object[0]);
            // 未命中缓存时注册回调并请求缓存图片
            imageCallback = new ImageLoadCallback(adInfo);
            imageLoader.addListener(imageCallback);
            imageLoader.requestCacheDefault(imageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    /**
     * The listener is told before showAd runs, and showAd still runs when the listener is null.
     */
    public final void notifyAdLoaded(BaseAdInfo adInfo) {
        if (listener != null) {
            listener.onAdLoaded();
        }
        videoStateListener.showAd(adInfo, container, listener);
    }

    /**
     * Entry point the image callback uses to report a cache failure.
     */
    public final void handleAdError(AdErrorInfo errorInfo) {
        notifyAdFailed(errorInfo);
    }

    /**
     * Logs the code and message, then forwards them to the listener if one is set.
     */
    public final void notifyAdFailed(AdErrorInfo error) {
        Logger.e(StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 61) + error.getErrorCode()
                + StringDecoder.decode(new byte[]{}, 197) + error.getErrorMessage());
        if (listener != null) {
            listener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    /**
     * Unregistering the pending callback stops a later cache event from showing the ad after
     * teardown.
     */
    public void destroy() {
        Logger.d(StringCipher.decode(new byte[]{}, 52), StringCipher.decode(new byte[]{}, 158));
        if (videoStateListener != null) {
            videoStateListener.destroy();
        }
        if (imageCallback != null) {
            imageLoader.removeListener(imageCallback);
            imageCallback = null;
        }
    }

    /**
     * 缓存图片回调类
     */
    public class ImageLoadCallback implements CacheManager.CacheListener {
        public BaseAdInfo adInfo;

        public ImageLoadCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onCacheReady(String url) {
            Logger.log(StringDecoder.decode(new byte[]{}, 25), new Object[0]);
            // The shared cache can report other URLs, so only the event for this ad's image is
            // acted on.
            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                // The local path is fetched again from the cache now that the image is stored.
                adInfo.setImgLocalPath(imageLoader.fetchCached(url, adInfo.isUseMsaDiskLruCache()));
                notifyAdLoaded(adInfo);

                // remove listener
                imageLoader.removeListener(this);
                // Cleared so that destroy does not try to remove it a second time.
                imageCallback = null;
            }
        }

        @Override
        public void onCacheFailed(String url) {
            Logger.e(StringCipher.decode(new byte[]{}, 137), StringCipher.decode(new byte[]{}, 95) + url);
            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                // A failed image download is reported as ERROR_3000.
                handleAdError(new AdErrorInfo(MimoAdError.ERROR_3000));

                // remove listener
                imageLoader.removeListener(this);
                imageCallback = null;
            }
        }
    }

}
