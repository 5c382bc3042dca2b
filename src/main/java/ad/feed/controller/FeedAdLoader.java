/*
 * Loads one MIMO feed ad by sending a request envelope through the network interceptor and keeping
 * the first ad returned. It reports request success at once, then makes sure the ad's image and,
 * for video ads, its video are in the disk cache. Two flags track the two assets; each is set
 * either from an existing cache hit or later by the inner cache listener, and tryFinish reports
 * resources cached only when both are true. A cache failure for either asset reports error 3000
 * instead. Rendering, muting and release go to the controller, which is given the stored ad info.
 */
package ad.feed.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ads.error.AdErrorInfo;
import ad.support.SdkLogger;
import ad.support.ThreadUtils;
import app.ad.load.AdLoadCallback;
import app.cache.disk.CacheManager;
import app.cache.disk.SharedCacheManager;
import app.json.MessageEnvelope;
import app.net.callback.NetworkInterceptor;
import strings.codec.StringDecoder;
import strings.codec.TextDecoder;

import java.util.List;

// MIMO Feed 广告加载器，负责请求广告信息、缓存素材并在就绪后回调监听器
public class FeedAdLoader {
    /**
     * Replaced on every loadAd; every callback checks it for null, so a null listener simply
     * receives nothing.
     */
    public FeedAd.FeedLoadListener loadListener;

    /**
     * An empty image URL or a non-video ad counts as ready immediately, so only assets that really
     * need downloading hold back the cached callback.
     */
    public boolean assetReady = false;
    public boolean videoReady = false;

    //广告数据实体
    public BaseAdInfo adInfo;
    //缓存管理
    public CacheManager cacheManager;
    //资源缓存监听
    public AssetCacheListener cacheListener;

    public FeedAdController renderer;

    public FeedAdLoader() {
        cacheManager = SharedCacheManager.getInstance();
        renderer = new FeedAdController();
    }

    public void loadAd(String codeId, FeedAd.FeedLoadListener loadListener) {
        SdkLogger.debugJoined(StringDecoder.decode(new byte[]{}, 144));
        this.loadListener = loadListener;
        // Reset so readiness left over from an earlier load cannot trigger the cached callback
        // early.
        assetReady = false;
        videoReady = false;
        // The envelope carries version 1, the code id as key, "0" as value, and the callback that
        // receives the ad list.
        MessageEnvelope envelope = new MessageEnvelope();
        envelope.version = 1;
        envelope.key = codeId;
        envelope.value = String.valueOf(0);
        envelope.payload = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                // Only the first ad is used; a null or empty list, or a null first entry, both end
                // in error 2001.
                if (list != null && list.size() > 0) {
                    BaseAdInfo adInfo = list.get(0);
                    if (adInfo != null) {
                        SdkLogger.debug(StringDecoder.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 97));
                        handleAdInfo(adInfo);
                    } else {
                        notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                    }
                } else {
                    notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                }
            }

            @Override
            public void onAdError(AdErrorInfo errorInfo) {
                // This path reports on the calling thread, unlike the cache failure, which is
                // posted to the main thread.
                SdkLogger.error(StringDecoder.decode(new byte[]{}, 140), TextDecoder.decode(new byte[]{}, 96) + errorInfo.getErrorCode());
                notifyLoadFailed(errorInfo);
            }
        };
        NetworkInterceptor.getInstance().intercept(envelope);
    }

    /**
     * Success is reported before caching starts, so the listener always sees onAdRequestSuccess
     * before onAdResourceCached or a 3000 failure.
     */
    public final void handleAdInfo(BaseAdInfo info) {
        adInfo = info;
        notifyLoadSuccess();
        cacheAssets(info);
    }

    /**
     * Example: the image is already cached and the video is not, so assetReady becomes true,
     * videoReady stays false, and the video download is requested; the cached callback waits for
     * onCacheReady with the video URL.
     */
    public final void cacheAssets(BaseAdInfo adInfo) {
        String imgUrl = adInfo.getAssetImageUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            String localImgPath = cacheManager.fetchCached(imgUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localImgPath)) {
                SdkLogger.debugJoined(StringDecoder.decode(new byte[]{}, 149));
                cacheResource(imgUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                SdkLogger.debugJoined(TextDecoder.decode(new byte[]{}, 209));
                adInfo.setImgLocalPath(localImgPath);
                assetReady = true;
            }
        } else {
            assetReady = true;
        }
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String localVideoPath = cacheManager.fetchCached(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localVideoPath)) {
                SdkLogger.debugJoined(TextDecoder.decode(new byte[]{}, 249));
                cacheResource(videoUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                SdkLogger.debugJoined(TextDecoder.decode(new byte[]{}, 225));
                adInfo.setVideoLocalPath(localVideoPath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }
        // This covers the case where nothing had to be downloaded, since no listener callback will
        // arrive then.
        tryFinish();
    }

    /**
     * Check if both assets are cached
     */
    public final void tryFinish() {
        // Clearing the field lets a later cacheResource register a fresh listener.
        if (assetReady && videoReady) {
            runResourceCachedOnUi();
            cacheManager.removeListener(cacheListener);
            cacheListener = null;
        }
    }

    public final void postLoadFailed(final AdErrorInfo errorInfo) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(errorInfo);
            }
        });
    }

    public final void notifyLoadFailed(AdErrorInfo errorInfo) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    public final void runResourceCachedOnUi() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyResourceCached();
            }
        });
    }

    public final void notifyResourceCached() {
        if (loadListener != null) {
            loadListener.onAdResourceCached();
        }
    }

    public final void notifyLoadSuccess() {
        if (loadListener != null) {
            loadListener.onAdRequestSuccess();
        }
    }

    /**
     * adInfo stays null until a load has returned an ad.
     */
    public void renderInto(Activity activity, ViewGroup container, FeedAd.FeedInteractionListener listener) {
        renderer.show(activity, container, adInfo, listener);
    }

    public View getAdView() {
        if (renderer != null) {
            return renderer.renderView(adInfo);
        }
        return null;
    }

    public void setMuted(boolean muted) {
        renderer.setMuted(muted);
    }

    public void destroy() {
        if (renderer != null) {
            renderer.release();
        }
    }

    /**
     * One listener serves both the image and the video request; it is created lazily and
     * registered only once per load.
     */
    public final void cacheResource(String url, boolean useMsaDiskLruCache) {
        if (cacheListener == null) {
            cacheListener = new AssetCacheListener();
            cacheManager.addListener(cacheListener);
        }
        cacheManager.requestCacheDefault(url, useMsaDiskLruCache);
    }

    public class AssetCacheListener implements CacheManager.CacheListener {

        @Override
        public void onCacheReady(String url) {
            SdkLogger.debugJoined(StringDecoder.decode(new byte[]{}, 247));
            if (adInfo != null) {
                // The image URL is compared first, so if both URLs are equal only assetReady is
                // set by this callback.
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    assetReady = true;
                    adInfo.setImgLocalPath(cacheManager.fetchCached(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(cacheManager.fetchCached(url, adInfo.isUseMsaDiskLruCache()));
                }
            }
            // This also runs for URLs that belong to neither asset, but it acts only once both
            // flags are true.
            tryFinish();
        }

        @Override
        public void onCacheFailed(String url) {
            SdkLogger.error(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 224) + url);
            if (adInfo != null) {
                // Failures for unrelated URLs are ignored and the listener stays registered. After
                // a matching failure the listener is removed, so the other asset finishing later
                // no longer reaches tryFinish.
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())
                        || TextUtils.equals(url, adInfo.getVideoUrl())) {
                    //任意一个素材失败，抛出 3000 错误
                    postLoadFailed(new AdErrorInfo(MimoAdError.ERROR_3000));
                    cacheManager.removeListener(this);
                    cacheListener = null;
                }
            }
        }
    }
}
