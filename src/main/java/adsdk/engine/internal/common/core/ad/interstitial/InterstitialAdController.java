/*
 * Loads one interstitial ad and reports success only once its image, video and icon files are in
 * the local disk cache. loadAd clears the readiness flags and sends a request envelope through
 * NetworkInterceptor; its callback passes the returned list to handleAdsLoaded, which on a pool
 * thread takes the first ad and routes it to prepareTemplateAssets or prepareAssets. Those mark
 * each cached asset ready and request the rest, and one shared AssetCallback sets the remaining
 * flags as downloads finish. When all three flags are true, checkAssetsReady captures a cover
 * frame, posts success to the main thread and unregisters the callback; showAd later chooses
 * between two UI controllers using the same template test.
 */
package adsdk.engine.internal.common.core.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import protect.strings.runtime.codec.decoder.StringDecoder;
import protect.strings.runtime.codec.decoder.StringDecoder2;

import app.ad.load.AdLoadCallback;
import app.cache.disk.CacheManager;
import app.cache.disk.SharedCacheManager;
import app.net.callback.NetworkInterceptor;
import app.json.MessageEnvelope;
import ad.support.InterstitialTemplateChecker;
import ad.support.Logger2;
import ad.support.SizeResolver;
import ad.support.StackBlur;
import ad.support.ThreadPools;
import ad.support.ThreadUtils;
import app.analytics.report.AnalyticsTracker;
import ads.error.AdErrorInfo;
import ads.sdk.core.lib.base.utils.file.FileUtils;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class InterstitialAdController {
    /**
     * Readiness flags for the current ad, cleared by loadAd and set by the prepare methods on
     * cache hits or by AssetCallback.onCacheReady after a download; assets an ad does not need are
     * marked ready up front so the three-way check in checkAssetsReady can pass.
     */
    public boolean imageReady;
    public boolean videoReady;
    public boolean iconReady;
    /**
     * The ad being prepared or shown; it must be set before requestAsset runs, because the
     * AssetCallback created there binds to whatever this holds at that moment.
     */
    public BaseAdInfo currentAdInfo;
    /**
     * Assigned only in prepareTemplateAssets, so on the prepareAssets path it keeps whatever an
     * earlier load left, possibly null.
     */
    public InterstitialTemplateType templateType;
    public InterstitialAd.InterstitialAdLoadListener loadListener;
    /**
     * At most one listener is registered with the cache manager per load; null means none is
     * registered and the next requestAsset will create one.
     */
    public AssetCallback assetCallback;
    public final CacheManager cacheManager = SharedCacheManager.getInstance();
    public final InterstitialUIController uiController = new InterstitialUIController();
    public final InterstitialUIControllerNew uiControllerNew = new InterstitialUIControllerNew();
    /**
     * Computed once in checkAssetsReady and handed to the new UI controller in showAd; stays null
     * when the template needs no frame or the video cannot be read.
     */
    public Bitmap coverBitmap;

    /**
     * Called after each prepare pass and after every cache-ready event, so whichever of those
     * comes last triggers success; the listener is dropped afterwards so later cache events for
     * the same URLs do not report success again.
     */
    public final void checkAssetsReady() {
        if (this.imageReady && this.videoReady && this.iconReady) {
            this.coverBitmap = extractCoverBitmap();
            notifyLoadSuccess();
            cacheManager.removeListener(assetCallback);
            assetCallback = null;
        }
    }

    /**
     * Same as notifyLoadFailed but posted to the main thread, which is needed because cache
     * failures arrive on whatever thread the cache manager uses.
     */
    public final void postLoadFailed(final AdErrorInfo adErrorInfo) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAdController.this.notifyLoadFailed(adErrorInfo);
            }
        });
    }

    // Grabs a video frame for templates that show one: blurred first frame for GH templates, otherwise the last frame.
    public final Bitmap extractCoverBitmap() {
        if (templateType != InterstitialTemplateType.TEMPLATE_GH && templateType != InterstitialTemplateType.TEMPLATE_DEFAULT_GH && !InterstitialTemplateChecker.isCdType(currentAdInfo)) {
            return null;
        }
        // Reached only after all assets are ready, so for a video ad the local path has already
        // been filled from the cache.
        String videoPath = currentAdInfo.getVideoLocalPath();
        if (!FileUtils.isFileExists(videoPath)) {
            return null;
        }
        Bitmap frameAtTime = null;
        try {
            MediaMetadataRetriever localMediaMetadataRetriever = new MediaMetadataRetriever();
            localMediaMetadataRetriever.setDataSource(videoPath);
            // Non-GH templates get here only through the isCdType check above.
            if (templateType != InterstitialTemplateType.TEMPLATE_GH && templateType != InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, a millisecond count as a
                // string; a null or non-numeric value leaves durationMs at 0.
                String duration = localMediaMetadataRetriever.extractMetadata(9);
                long durationMs = 0L;
                try {
                    durationMs = Long.parseLong(duration);
                } catch (Exception e) {
                    // unknown duration: fall back to the first frame
                }
                // getFrameAtTime takes microseconds, so a duration of "15000" ms becomes
                // 15,000,000 µs; option 2 is OPTION_CLOSEST_SYNC, the nearest sync frame to that
                // time.
                frameAtTime = localMediaMetadataRetriever.getFrameAtTime(durationMs * 1000, 2);
                Logger2.debug(StringDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 70));
            } else {
                // The frame at time 0 is passed through StackBlur.blur before being kept as the
                // cover.
                frameAtTime = StackBlur.blur(localMediaMetadataRetriever.getFrameAtTime(0L, 2));
                Logger2.debug(StringDecoder.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 100));
            }
            // Any exception before this point skips release and falls to the catch, leaving
            // frameAtTime as it was, so the method returns null or an already captured frame.
            localMediaMetadataRetriever.release();
        } catch (Exception e) {
            // no cover frame available
        }
        return frameAtTime;
    }

    /**
     * The listener callback and the analytics event both run on the main thread; the event is
     * recorded only when an ad is present.
     */
    public final void notifyLoadSuccess() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onAdLoadSuccess();
                }
                if (currentAdInfo != null) {
                    AnalyticsTracker.trackAdEvent(currentAdInfo.getUpId(), currentAdInfo, StringDecoder2.decode(new byte[]{}, 21), null, System.currentTimeMillis(), null);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread: the request callback's thread when called from onAdError, or
     * the pool thread from handleAdsLoaded.
     */
    public final void notifyLoadFailed(AdErrorInfo adErrorInfo) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(adErrorInfo.getErrorCode(), adErrorInfo.getErrorMessage());
        }
    }

    // Hands the DSP weights to the load listener by reflection, only for listener classes matching the encoded names.
    public final void applyDspWeight(BaseAdInfo adInfo) {
        // When weights are present they are passed by reflection, and only when the listener's
        // class string contains one of two encoded substrings; any reflection failure is logged
        // and does not stop the load.
        if (adInfo.getDspWeight() == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 214));
        } else {
            try {
                if (loadListener.getClass().toString().contains(StringDecoder2.decode(new byte[]{}, 91)) || loadListener.getClass().toString().contains(StringDecoder2.decode(new byte[]{}, 99))) {
                    // The method is looked up on a class loaded by name and invoked on
                    // loadListener with the JSONArray of weights, so the listener must be an
                    // instance of that class for invoke to succeed.
                    Method method = Class.forName(StringDecoder2.decode(new byte[]{}, 0)).getMethod(StringDecoder2.decode(new byte[]{}, 192), new Class[]{JSONArray.class});
                    method.setAccessible(true);
                    method.invoke(loadListener, adInfo.getDspWeight());
                }
            } catch (Exception e) {
                Logger2.debugWithThrowable(StringDecoder.decode(new byte[]{}, 62), StringDecoder2.decode(new byte[]{}, 93), e);
            }
        }
    }

    /**
     * Entry point for a load; only the flags and listener are reset here, so currentAdInfo,
     * templateType and coverBitmap keep their previous values until the new ad replaces them.
     */
    public void loadAd(String key, final InterstitialAd.InterstitialAdLoadListener adLoadListener) {
        this.imageReady = false;
        this.videoReady = false;
        this.iconReady = false;
        this.loadListener = adLoadListener;
        // Envelope fields are set to version 1, the caller's key and the string "0", with the
        // AdLoadCallback as payload; NetworkInterceptor handles the request and calls back with
        // ads or an error.
        MessageEnvelope messageEnvelope = new MessageEnvelope();
        messageEnvelope.version = 1;
        messageEnvelope.key = key;
        messageEnvelope.value = String.valueOf(0);
        messageEnvelope.payload = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                handleAdsLoaded(list);
            }

            @Override
            public void onAdError(AdErrorInfo adErrorInfo) {
                InterstitialAdController.this.notifyLoadFailed(adErrorInfo);
            }
        };
        NetworkInterceptor.getInstance().intercept(messageEnvelope);
    }

    public void release() {
        this.uiController.e();
    }

    /**
     * The new controller is used only when an activity and an ad exist and the ad's template
     * passes SizeResolver.isInvalidSizeName, the same test handleAdsLoaded used to choose
     * prepareTemplateAssets; every other case, including a null activity or ad, goes to the old
     * controller.
     */
    public void showAd(Activity activity, InterstitialAd.InterstitialAdInteractionListener interstitialAdInteractionListener) {
        if (activity == null || this.currentAdInfo == null || !SizeResolver.isInvalidSizeName(this.currentAdInfo.getTemplateType())) {
            this.uiController.a(activity, this.currentAdInfo, interstitialAdInteractionListener);
            return;
        }
        // The cover frame is handed over before the show call.
        this.uiControllerNew.a(this.coverBitmap);
        this.uiControllerNew.a(activity, this.currentAdInfo, interstitialAdInteractionListener);
    }

    /**
     * Asset path for ads that fail the template test: image always, video and icon only for video
     * ads.
     */
    public final void prepareAssets(BaseAdInfo adInfo) {
        currentAdInfo = adInfo;
        String assetImageUrl = adInfo.getAssetImageUrl();
        String fetchCached = this.cacheManager.fetchCached(assetImageUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(fetchCached)) {
            Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 246), new Object[0]);
            adInfo.setImgLocalPath(fetchCached);
            this.imageReady = true;
        } else {
            Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 141), new Object[0]);
            requestAsset(assetImageUrl, adInfo.isUseMsaDiskLruCache());
        }
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String fetchCached2 = this.cacheManager.fetchCached(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (!TextUtils.isEmpty(fetchCached2)) {
                Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 69), new Object[0]);
                adInfo.setVideoLocalPath(fetchCached2);
                this.videoReady = true;
            } else {
                Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 249), new Object[0]);
                requestAsset(videoUrl, adInfo.isUseMsaDiskLruCache());
            }
            // An empty icon URL counts as ready, so a video ad without an icon still completes
            // once image and video arrive.
            String iconUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String fetchCached3 = this.cacheManager.fetchCached(iconUrl, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(fetchCached3)) {
                    Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 92), new Object[0]);
                    requestAsset(iconUrl, adInfo.isUseMsaDiskLruCache());
                } else {
                    Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 226), new Object[0]);
                    adInfo.setIconLocalPath(fetchCached3);
                    this.iconReady = true;
                }
            } else {
                this.iconReady = true;
            }
        } else {
            // Non-video ads need only the image, so the other two flags are set here.
            this.iconReady = true;
            this.videoReady = true;
        }
        // Covers the case where every asset was already cached and no AssetCallback will ever
        // fire.
        checkAssetsReady();
    }

    /**
     * Work moves to ThreadPools.scheduledExecutor, so cache lookups, reflection and listener calls
     * below run off the request callback's thread.
     */
    public final void handleAdsLoaded(final List<BaseAdInfo> list) {
        ThreadPools.scheduledExecutor.submit(new Runnable() {
            @Override
            public void run() {
                AdErrorInfo adErrorInfo;
                // A null list, an empty list and a null first element all end in ERROR_2001; any
                // ads after the first are ignored.
                if (list == null || list.size() <= 0) {
                    adErrorInfo = new AdErrorInfo(MimoAdError.ERROR_2001);
                } else {
                    BaseAdInfo adInfo = (BaseAdInfo) list.get(0);
                    if (adInfo != null) {
                        // Order matters to the listener: request success, then DSP weights, then
                        // asset preparation, which may report load success or failure.
                        InterstitialAdController.this.notifyRequestSuccess();
                        InterstitialAdController.this.applyDspWeight(adInfo);
                        if (SizeResolver.isInvalidSizeName(adInfo.getTemplateType())) {
                            InterstitialAdController.this.prepareTemplateAssets(adInfo);
                            return;
                        } else {
                            InterstitialAdController.this.prepareAssets(adInfo);
                            return;
                        }
                    } else {
                        adErrorInfo = new AdErrorInfo(MimoAdError.ERROR_2001);
                    }
                }
                InterstitialAdController.this.notifyLoadFailed(adErrorInfo);
            }
        });
    }

    /**
     * The callback is created lazily on the first missing asset of a load, so a load with only
     * cache hits never registers one.
     */
    public final void requestAsset(String url, boolean useMsaDiskLruCache) {
        if (assetCallback == null) {
            AssetCallback callback = assetCallback = new AssetCallback(currentAdInfo);
            cacheManager.addListener(callback);
        }
        // The request goes out on every call, even when the callback already existed from an
        // earlier asset of the same ad.
        cacheManager.requestCacheDefault(url, useMsaDiskLruCache);
    }

    /**
     * Template path: the template type decides whether an icon is needed at all, and the video is
     * handled as in prepareAssets.
     */
    public final void prepareTemplateAssets(BaseAdInfo adInfo) {
        currentAdInfo = adInfo;
        // Must precede the icon check and checkAssetsReady, since both read templateType.
        templateType = InterstitialTemplateType.typeOf(adInfo);
        String assetImageUrl = adInfo.getAssetImageUrl();
        String fetchCached = this.cacheManager.fetchCached(assetImageUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(fetchCached)) {
            Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 246), new Object[0]);
            adInfo.setImgLocalPath(fetchCached);
            this.imageReady = true;
        } else {
            Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 136), new Object[0]);
            requestAsset(assetImageUrl, adInfo.isUseMsaDiskLruCache());
        }
        if (this.templateType.isNeedDownloadAppIconResource()) {
            String iconUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String fetchCached2 = this.cacheManager.fetchCached(iconUrl, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(fetchCached2)) {
                    Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 170), new Object[0]);
                    requestAsset(iconUrl, adInfo.isUseMsaDiskLruCache());
                } else {
                    Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 239), new Object[0]);
                    adInfo.setIconLocalPath(fetchCached2);
                    this.iconReady = true;
                }
            } else {
                this.iconReady = true;
            }
        } else {
            this.iconReady = true;
        }
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String fetchCached3 = this.cacheManager.fetchCached(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(fetchCached3)) {
                Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 41), new Object[0]);
                requestAsset(videoUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 204), new Object[0]);
                adInfo.setVideoLocalPath(fetchCached3);
                this.videoReady = true;
            }
        } else {
            this.videoReady = true;
        }
        // As in prepareAssets, completes the load at once when nothing had to be downloaded.
        checkAssetsReady();
    }

    public final void notifyRequestSuccess() {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 242), StringDecoder2.decode(new byte[]{}, 130));
        if (this.loadListener != null) {
            this.loadListener.onAdRequestSuccess();
        }
    }

    /**
     * Listener on the shared cache manager, so it can see URLs of other requests; it reacts only
     * to URLs of the ad it was built with.
     */
    public class AssetCallback implements CacheManager.CacheListener {
        public BaseAdInfo adInfo;

        public AssetCallback(BaseAdInfo baseAdInfo) {
            this.adInfo = baseAdInfo;
        }

        @Override
        public void onCacheFailed(String str) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 150) + str);
            BaseAdInfo baseAdInfo = this.adInfo;
            // A failure of any of the ad's three URLs fails the whole load with ERROR_3000 and
            // unregisters this listener, so assets finishing later no longer affect the flags.
            if (baseAdInfo != null && (TextUtils.equals(str, baseAdInfo.getAssetImageUrl()) || TextUtils.equals(str, baseAdInfo.getVideoUrl()) || TextUtils.equals(str, baseAdInfo.getIconUrl()))) {
                InterstitialAdController.this.postLoadFailed(new AdErrorInfo(MimoAdError.ERROR_3000));
                InterstitialAdController.this.cacheManager.removeListener(this);
                InterstitialAdController.this.assetCallback = null;
            }
        }

        /**
         * Matches the URL against image, video, then icon and marks only the first match; an
         * unrelated URL sets nothing but still triggers the readiness check.
         */
        @Override
        public void onCacheReady(String str) {
            Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 239), new Object[0]);
            if (this.adInfo != null) {
                if (TextUtils.equals(str, this.adInfo.getAssetImageUrl())) {
                    InterstitialAdController.this.imageReady = true;
                    // The local path is read back from the cache now that the file is stored,
                    // using the same cache choice as the request.
                    this.adInfo.setImgLocalPath(InterstitialAdController.this.cacheManager.fetchCached(str, this.adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(str, this.adInfo.getVideoUrl())) {
                    InterstitialAdController.this.videoReady = true;
                    InterstitialAdController.this.currentAdInfo.setVideoLocalPath(InterstitialAdController.this.cacheManager.fetchCached(str, this.adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(str, InterstitialAdController.this.currentAdInfo.getIconUrl())) {
                    InterstitialAdController.this.iconReady = true;
                    InterstitialAdController.this.currentAdInfo.setIconLocalPath(InterstitialAdController.this.cacheManager.fetchCached(str, this.adInfo.isUseMsaDiskLruCache()));
                }
            }
            // Runs even when nothing matched, so it may fire often, but it succeeds only once
            // because checkAssetsReady unregisters the listener.
            InterstitialAdController.this.checkAssetsReady();
        }
    }
}
