/*
 * Loads one banner ad for a placement, caches its image, renders it through one of two
 * controllers, then rotates it on a timer. loadBanner sends a request envelope through
 * NetworkInterceptor. onAdsLoaded takes the first ad on a thread pool, loadImageForAd gets its
 * image from the disk cache or a download, and notifyLoadSuccess stores it in adInfo and tells the
 * listener on the main thread. show must follow a successful load, since it reads adInfo's
 * template type to choose a controller. Each exposure reported through BannerInteractionForwarder
 * schedules RefreshTask, which swaps in a new ad while the view is visible, until circulationCount
 * reaches zero.
 */
package ads.banner.mimo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.ad.load.AdLoadCallback;
import app.cache.disk.CacheManager;
import app.cache.disk.SharedCacheManager;
import app.net.callback.NetworkInterceptor;
import app.json.MessageEnvelope;
import ad.support.AppContext;
import ad.support.Logger2;
import ad.support.SizeResolver;
import ad.support.ThreadPools;
import ad.support.ThreadUtils;
import ad.support.ViewUtils;
import ads.error.AdErrorInfo;
import ads.event.tracking.AdMonitorReporter;
import text.codec.StringDecoder;
import text.codec.StringDecoder2;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class BannerAdManager {
    /**
     * Host activity from show; its canonical class name is how the lifecycle callbacks recognise
     * it.
     */
    public Activity activity;
    /**
     * Receives load success and failure, and is also the target of the reflective weight call in
     * dispatchDspWeight.
     */
    public BannerAd.BannerLoadListener loadListener;

    //广告容器
    public ViewGroup container;
    //广告数据
    public BaseAdInfo adInfo;
    //刷新后的广告数据
    public BaseAdInfo currentAdInfo;
    //广告Id
    public String placementId;
    /**
     * Created fresh on each show call, wrapping the caller's listener.
     */
    public BannerInteractionForwarder interactionListener;
    //广告加载器
    public AdMonitorReporter<BaseAdInfo> adLoader;
    /**
     * The two renderers share adLoader. show, applyAdInfo and isSampledIn each pick one with
     * SizeResolver.isNotKnownMode on adInfo's template type, so the choice stays the same while
     * adInfo keeps its template type.
     */
    public BannerAdController2 singleAdLoader;
    public BannerAdController templateAdLoader;
    public ImageDownloadListener imageListener;
    /**
     * True until the first exposure. That exposure reads both the refresh limit and the interval
     * from adInfo; later exposures only re-read the interval, from currentAdInfo.
     */
    public boolean showPending = true;
    /**
     * Set before the application check, so a registration that fails because there is no
     * Application is not retried.
     */
    public boolean lifecycleRegistered = false;
    /**
     * Cleared while the host activity is paused and set again on resume.
     */
    public boolean refreshEnabled = true;
    public CacheManager imageCache;
    /**
     * Refreshes still allowed; RefreshTask lowers it by one for each replacement request.
     */
    public int circulationCount;
    /**
     * Delay in milliseconds passed to postDelayed. For example, an interval of 30000 runs
     * RefreshTask 30 s after the exposure.
     */
    public long refreshInterval;

    public Handler mainHandler;
    /**
     * One shared instance, so removeCallbacks(refreshTask) cancels every pending run.
     */
    public RefreshTask refreshTask;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * The cache is a shared singleton, so its listeners hear about every URL; that is why each
     * listener below compares URLs before acting.
     */
    public BannerAdManager() {
        Context appContext = AppContext.getContext();
        adLoader = new AdMonitorReporter<>(appContext, StringDecoder.decode(new byte[]{}, 62));
        singleAdLoader = new BannerAdController2(appContext, adLoader);
        templateAdLoader = new BannerAdController(appContext, adLoader);
        imageCache = SharedCacheManager.getInstance();
        mainHandler = AppContext.getWorkHandler();
        refreshTask = new RefreshTask();
    }

    /**
     * Stores the listener and placement before sending, because the async callbacks and later
     * refresh requests read them.
     */
    public void loadBanner(String placementId, BannerAd.BannerLoadListener loadListener) {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 189));
        this.loadListener = loadListener;
        this.placementId = placementId;
        MessageEnvelope envelope = new MessageEnvelope();
        envelope.version = 1;
        envelope.key = this.placementId;
        envelope.value = String.valueOf(0);
        // Errors go to postLoadFailed and results to onAdsLoaded; both arrive asynchronously after
        // intercept.
        envelope.payload = new AdLoadCallback() {

            @Override
            public void onAdError(AdErrorInfo adErrorInfo) {
                postLoadFailed(adErrorInfo);
            }

            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                BannerAdManager.this.onAdsLoaded(ads);
            }
        };
        NetworkInterceptor.getInstance().intercept(envelope);
    }

    /**
     * Precondition: a load has succeeded, because adInfo.getTemplateType() is called here. A null
     * container is only logged and the call carries on.
     */
    public void show(Activity activity, ViewGroup container, float ratio, final BannerAd.BannerInteractionListener listener) {
        if (container == null) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 212));
        }
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 79), StringDecoder2.decode(new byte[]{}, 151));
        this.activity = activity;
        this.container = container;
        this.interactionListener = new BannerInteractionForwarder(listener);
        if (SizeResolver.isNotKnownMode(adInfo.getTemplateType())) {
            templateAdLoader.loadAd(activity, adInfo, container, ratio, interactionListener);
        } else {
            singleAdLoader.loadAd(activity, adInfo, container, ratio, interactionListener);
        }
        // Runs after activity is assigned, because registerLifecycle reads its class name.
        registerLifecycle();
    }

    /**
     * 广告的交互回调转发，同时在曝光后安排轮播刷新
     */
    public class BannerInteractionForwarder implements BannerAd.BannerInteractionListener {
        public BannerAd.BannerInteractionListener delegateListener;

        public BannerInteractionForwarder(BannerAd.BannerInteractionListener listener) {
            this.delegateListener = listener;
        }

        /**
         * Promotes currentAdInfo, which applyAdInfo sets during a refresh, to adInfo. Later
         * refresh checks and template lookups then use the ad now on screen.
         */
        @Override
        public void onRenderSuccess() {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 21), StringDecoder2.decode(new byte[]{}, 236));
            if (currentAdInfo != null) {
                adInfo = currentAdInfo;
            }
            if (BannerInteractionForwarder.this.delegateListener != null) {
                BannerInteractionForwarder.this.delegateListener.onRenderSuccess();
            }
        }

        @Override
        public void onRenderFail(int code, String msg) {
            // Log text joins the render error code and message.
            String error = StringDecoder.decode(new byte[]{}, 20) + code
                    + StringDecoder.decode(new byte[]{}, 32) + msg;
            Logger2.error(StringDecoder2.decode(new byte[]{}, 155), error);
            if (BannerInteractionForwarder.this.delegateListener != null) {
                BannerInteractionForwarder.this.delegateListener.onRenderFail(code, msg);
            }
        }

        /**
         * 广告曝光之后的操作，也就是广告控件显示到页面上时调用
         */
        @Override
        public void onAdShow() {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 77), StringDecoder2.decode(new byte[]{}, 91));
            if (BannerInteractionForwarder.this.delegateListener != null) {
                BannerInteractionForwarder.this.delegateListener.onAdShow();
            }
            if (showPending) {
                showPending = false;
                //循环次数
                if (adInfo != null) {
                    circulationCount = adInfo.getCirculationMaxTime();
                    //刷新时间
                    refreshInterval = adInfo.getRefreshInterval();
                }
            } else {
                if (currentAdInfo != null) {
                    refreshInterval = currentAdInfo.getRefreshInterval();
                }
            }
            // Every exposure tries to schedule the next refresh; scheduleRefresh itself decides
            // whether the limits allow it.
            scheduleRefresh();
        }

        /**
         * 点击事件的分发
         */
        @Override
        public void onAdClick() {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 128));
            if (BannerInteractionForwarder.this.delegateListener != null) {
                BannerInteractionForwarder.this.delegateListener.onAdClick();
            }
        }

        @Override
        public void onAdDismiss() {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 177));
            if (BannerInteractionForwarder.this.delegateListener != null) {
                BannerInteractionForwarder.this.delegateListener.onAdDismiss();
            }
        }
    }

    /**
     * 广告请求返回后，在线程池中处理第一条广告
     *
     * @param ads 返回的广告集合
     */
    public final void onAdsLoaded(final List<BaseAdInfo> ads) {
        // Work moves onto ThreadPools.executor so the cache lookup and the reflective call run off
        // the caller's thread. Only the first ad is used. A null or empty list, or a null first
        // element, fails with ERROR_2001.
        ThreadPools.executor.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 206), StringDecoder2.decode(new byte[]{}, 79));
                if (ads != null && ads.size() > 0) {
                    BaseAdInfo ad = ads.get(0);
                    if (ad == null) {
                        postLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                        return;
                    }
                    // Weights go to the listener before the image is fetched, so they are
                    // delivered even if the download later fails.
                    dispatchDspWeight(ad);
                    loadImageForAd(ad);
                } else {
                    postLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                }
            }
        });
    }

    /**
     * 图片缓存处理
     *
     * @param adInfo 广告数据
     */
    public final void loadImageForAd(BaseAdInfo adInfo) {
        // A non-empty cached path completes the load at once. Otherwise an ImageDownloadListener
        // is registered and a download is requested, and success or failure arrives through that
        // listener.
        String imgUrl = adInfo.getAssetImageUrl();
        String cacheKey = imageCache.fetchCached(imgUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(cacheKey)) {
            Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 89));
            adInfo.setImgLocalPath(cacheKey);
            notifyLoadSuccess(adInfo);
            return;
        }
        Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 174));
        ImageDownloadListener listener = new ImageDownloadListener(adInfo);
        // The listener is added before the request so it is already in place when the download
        // finishes.
        imageCache.addListener(listener);
        imageCache.requestCacheDefault(imgUrl, adInfo.isUseMsaDiskLruCache());
    }

    /**
     * 通知广告加载失败
     *
     * @param info 错误信息
     */
    public final void reportLoadFailed(final AdErrorInfo info) {
        // Reached on the main thread through postLoadFailed; logs the error code and message and
        // passes both to the listener.
        String errorInfo = StringDecoder2.decode(new byte[]{}, 124) + info.getErrorCode()
                + StringDecoder2.decode(new byte[]{}, 169) + info.getErrorMessage();
        Logger2.error(StringDecoder2.decode(new byte[]{}, 8), errorInfo);
        if (loadListener != null) {
            loadListener.onAdLoadFailed(info.getErrorCode(), info.getErrorMessage());
        }
    }

    /**
     * 广告拉取失败
     *
     * @param error 错误信息
     */
    public final void postLoadFailed(final AdErrorInfo error) {
        // Failures raised on pool threads reach the listener on the main thread.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                reportLoadFailed(error);
            }
        });
    }

    /**
     * Bound to one ad. On the first event for that ad's image URL it completes or fails the load
     * and unregisters itself, so it acts at most once.
     */
    public class ImageDownloadListener implements CacheManager.CacheListener {
        public BaseAdInfo adInfo;

        public ImageDownloadListener(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onCacheReady(String url) {
            Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 62));
            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                // The local path is read back from the cache now that the image is ready.
                adInfo.setImgLocalPath(imageCache.fetchCached(url, adInfo.isUseMsaDiskLruCache()));
                notifyLoadSuccess(adInfo);
                imageCache.removeListener(this);
                imageListener = null;
            }
        }

        @Override
        public void onCacheFailed(String url) {
            String errorInfo = StringDecoder2.decode(new byte[]{}, 217) + url;
            Logger2.error(StringDecoder.decode(new byte[]{}, 13), errorInfo);
            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                // An image download failure is reported as ERROR_3000.
                postLoadFailed(new AdErrorInfo(MimoAdError.ERROR_3000));
                imageCache.removeListener(this);
                imageListener = null;
            }
        }
    }

    /**
     * Null weights are logged and skipped. Otherwise, when the listener's class description
     * contains a fixed marker, it looks up a class and a method taking one JSONArray by name and
     * invokes it on the listener with the weights. Any exception is logged and swallowed, so
     * loading goes on.
     */
    public final void dispatchDspWeight(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 179));
            return;
        }
        try {
            if (loadListener.getClass().toString().contains(StringDecoder.decode(new byte[]{}, 232))) {
                Class<?> clazz = Class.forName(StringDecoder2.decode(new byte[]{}, 151));
                Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, 86), JSONArray.class);
                method.setAccessible(true);
                method.invoke(loadListener, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            Logger2.debugWithThrowable(StringDecoder2.decode(new byte[]{}, 203),
                    StringDecoder2.decode(new byte[]{}, 181), e);
        }
    }

    /**
     * Called on refresh. It records the new ad as currentAdInfo but picks the controller by the
     * template type of this.adInfo, the ad still on screen, not the incoming one.
     */
    public final void applyAdInfo(BaseAdInfo adInfo) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 160), StringDecoder2.decode(new byte[]{}, 166));
        currentAdInfo = adInfo;
        if (SizeResolver.isNotKnownMode(this.adInfo.getTemplateType())) {
            templateAdLoader.renderAd(adInfo);
        } else {
            singleAdLoader.renderAd(adInfo);
        }
    }

    /**
     * adInfo is assigned on the calling thread before the callback is posted, so a show call made
     * from onBannerAdLoadSuccess finds it set.
     */
    public final void notifyLoadSuccess(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onBannerAdLoadSuccess();
                }
            }
        });
    }

    /**
     * Posts only when an ad is loaded and both the remaining count and the interval are positive.
     * For example, circulationCount 0 or refreshInterval 0 posts nothing.
     */
    public final void scheduleRefresh() {
        if (adInfo == null) {
            return;
        }
        if (circulationCount <= 0 || refreshInterval <= 0) {
            return;
        }
        mainHandler.postDelayed(refreshTask, refreshInterval);
    }

    /**
     * Clears pending copies of itself first. If the view is at least 20% visible it requests a
     * replacement and spends one refresh; otherwise this round is skipped. It never reposts
     * itself, so the next run comes from the next exposure or activity resume. Exceptions are
     * swallowed.
     */
    public class RefreshTask implements Runnable {

        @Override
        public void run() {
            try {
                mainHandler.removeCallbacks(this);
                if (circulationCount <= 0 || refreshInterval <= 0) {
                    return;
                }
                if (isSampledIn()) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 220));
                    loadSingleAd();
                    circulationCount--;
                } else {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 169));
                }
                if (refreshEnabled) {
                    mainHandler.removeCallbacks(refreshTask);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 广告视图的可见比例是否达到要求
     */
    public final boolean isSampledIn() {
        // 0.2f is the minimum visible fraction. The container is chosen by the same template test
        // as in show.
        return ViewUtils.isViewVisible(SizeResolver.isNotKnownMode(adInfo.getTemplateType())
                ? templateAdLoader.getAdContainer() : singleAdLoader.getContainer(), 0.2f);
    }

    /**
     * Uses the stored placementId with a version-1 envelope and sets no value. Errors and empty
     * results are only logged, so the current ad stays and loadListener hears nothing.
     */
    public final void loadSingleAd() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 144));
        MessageEnvelope message = new MessageEnvelope();
        message.version = 1;
        message.key = placementId;
        message.payload = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(final List<BaseAdInfo> ads) {
                ThreadPools.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (ads == null || ads.size() == 0) {
                            Logger2.debug(StringDecoder2.decode(new byte[]{}, 223),
                                    StringDecoder.decode(new byte[]{}, 31));
                            return;
                        }
                        // As with the first load, only the first returned ad is used.
                        loadImageAndApply(ads.get(0));
                    }
                });
            }

            @Override
            public void onAdError(AdErrorInfo errorInfo) {
                Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 83));
            }
        };
        NetworkInterceptor.getInstance().intercept(message);
    }

    /**
     * Same cache-then-download flow as loadImageForAd, but it ends in applyAdInfo. The anonymous
     * listener matches on the captured imgUrl; on failure it only unregisters, which leaves the
     * shown ad in place.
     */
    public final void loadImageAndApply(BaseAdInfo adInfo) {
        final String imgUrl = adInfo.getAssetImageUrl();
        String cacheKey = imageCache.fetchCached(imgUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(cacheKey)) {
            Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 84));
            adInfo.setImgLocalPath(cacheKey);
            applyAdInfo(adInfo);
            return;
        }
        Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 163));
        CacheManager.CacheListener listener = new CacheManager.CacheListener() {
            @Override
            public void onCacheReady(String url) {
                if (TextUtils.equals(imgUrl, url)) {
                    adInfo.setImgLocalPath(imageCache.fetchCached(url, adInfo.isUseMsaDiskLruCache()));
                    applyAdInfo(adInfo);
                    imageCache.removeListener(this);
                }
            }

            @Override
            public void onCacheFailed(String url) {
                Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 43));
                if (TextUtils.equals(imgUrl, url)) {
                    imageCache.removeListener(this);
                }
            }
        };
        imageCache.addListener(listener);
        imageCache.requestCacheDefault(imgUrl, adInfo.isUseMsaDiskLruCache());
    }

    /**
     * Runs only once per manager. The callbacks match activities by the canonical class name
     * captured from the shown activity, so any instance of that class triggers them: resume turns
     * refresh on and schedules it, pause turns it off and cancels the pending run, and destroy
     * tears the manager down.
     */
    public final void registerLifecycle() {
        if (lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        Application application = AppContext.getApplication();
        if (application == null) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 88), StringDecoder2.decode(new byte[]{}, 224));
            return;
        }
        final String name = activity.getClass().getCanonicalName();
        // Keeps an existing callbacks object instead of building a new one.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (TextUtils.equals(name, activity.getClass().getCanonicalName())) {
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 247),
                                name + StringDecoder2.decode(new byte[]{}, 1));
                        refreshEnabled = true;
                        scheduleRefresh();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (TextUtils.equals(name, activity.getClass().getCanonicalName())) {
                        Logger2.debug(StringDecoder.decode(new byte[]{}, 87),
                                name + StringDecoder.decode(new byte[]{}, 222));
                        refreshEnabled = false;
                        mainHandler.removeCallbacks(refreshTask);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (TextUtils.equals(name, activity.getClass().getCanonicalName())) {
                        destroy();
                    }
                }
            };
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Destroys both renderers, unregisters the lifecycle callbacks, then cancels any pending
     * refresh.
     */
    public void destroy() {
        singleAdLoader.destroy();
        templateAdLoader.destroy();
        unregisterLifecycle();
        mainHandler.removeCallbacks(refreshTask);
    }

    /**
     * lifecycleRegistered is not reset here, so a later show will not register the callbacks
     * again.
     */
    public void unregisterLifecycle() {
        Application application = AppContext.getApplication();
        if (application == null) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 160));
            return;
        }
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}
