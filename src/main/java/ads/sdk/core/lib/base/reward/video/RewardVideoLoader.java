/*
 * Loads a single rewarded video ad, caches its media on disk, and opens the ad activity when
 * asked. loadAd sends a request through NetworkInterceptor. Its result reaches handleAdsLoaded,
 * which takes the first ad on a background executor and passes it to prepareAdResources. That
 * method checks the cache for the image, icon, optional screenshots and video, marks each cached
 * or absent asset ready, and starts downloads for the rest. DownloadCallback updates the same
 * flags as downloads finish, and checkAllReady reports success once all four flags are true; show
 * only works after a load has set adInfo.
 */
package ads.sdk.core.lib.base.reward.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import adsdk.core.engine.internal.components.store.ActivityUtils;
import app.ad.load.AdLoadCallback;
import app.cache.disk.CacheManager;
import app.cache.disk.SharedCacheManager;
import app.json.MessageEnvelope;
import app.net.callback.NetworkInterceptor;
import ad.support.Logger2;
import ad.support.SizeResolver;
import ad.support.ThreadPools;
import ad.support.ThreadUtils;
import ads.error.AdErrorInfo;
import ads.sdk.core.lib.base.utils.file.FileUtils;
import strings.codec.core.util.decode.StringDecoder;
import strings.codec.core.util.decode.StringDecoder2;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class RewardVideoLoader {
    /**
     * Four readiness flags (video, image, icon, screenshots) gate checkAllReady. An asset is also
     * marked ready when the ad has no URL for it, so a missing asset never blocks success.
     */
    public boolean videoReady;
    public boolean imageReady;
    public boolean iconReady;
    public RewardTemplateType templateType;
    public BaseAdInfo adInfo;
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    public Intent intent;
    public CacheManager resourceLoader;
    public DownloadCallback downloadCallback;
    /**
     * All three screenshot maps are keyed by screenshot URL. Only uncached URLs get entries in the
     * state and result maps: state turns true once the download ends either way, and result
     * records whether it succeeded. The paths map holds both cached hits and finished downloads.
     */
    public final Map<String, Boolean> screenshotDownloadState = new HashMap();
    public final Map<String, Boolean> screenshotResults = new HashMap();
    public final Map<String, String> screenshotLocalPaths = new HashMap();
    public boolean screenshotsReady;

    public RewardVideoLoader() {
        this.resourceLoader = SharedCacheManager.getInstance();
        this.videoReady = false;
        this.imageReady = false;
        this.iconReady = false;
        this.screenshotsReady = false;
    }

    /**
     * Registered with the shared CacheManager at most once per load, by cacheResource. It matches
     * each finished URL against the current ad's image, icon, video and screenshot URLs to decide
     * which flag to update.
     */
    public class DownloadCallback implements CacheManager.CacheListener {
        public DownloadCallback() {
        }

        @Override
        public void onCacheReady(String url) {
            Object[] objArr = new Object[0];
            Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 241), objArr);
            // A callback can arrive after adInfo is cleared or before it is set; then no flag
            // changes and only the readiness check runs.
            if (RewardVideoLoader.this.adInfo == null) {
                RewardVideoLoader.this.checkAllReady();
                return;
            }
            // Checks run in order image, icon, video, then screenshots, so a URL shared by two
            // assets only updates the first match.
            if (TextUtils.equals(url, RewardVideoLoader.this.adInfo.getAssetImageUrl())) {
                RewardVideoLoader.this.imageReady = true;
                RewardVideoLoader.this.adInfo.setImgLocalPath(RewardVideoLoader.this.resourceLoader.fetchCached(url, RewardVideoLoader.this.adInfo.isUseMsaDiskLruCache()));
            } else if (TextUtils.equals(url, RewardVideoLoader.this.adInfo.getIconUrl())) {
                RewardVideoLoader.this.iconReady = true;
                RewardVideoLoader.this.adInfo.setIconLocalPath(RewardVideoLoader.this.resourceLoader.fetchCached(url, RewardVideoLoader.this.adInfo.isUseMsaDiskLruCache()));
            } else if (TextUtils.equals(url, RewardVideoLoader.this.adInfo.getVideoUrl())) {
                RewardVideoLoader.this.videoReady = true;
                RewardVideoLoader.this.adInfo.setVideoLocalPath(RewardVideoLoader.this.resourceLoader.fetchCached(url, RewardVideoLoader.this.adInfo.isUseMsaDiskLruCache()));
            } else if (RewardVideoLoader.this.screenshotDownloadState.containsKey(url)) {
                RewardVideoLoader.this.screenshotDownloadState.put(url, true);
                RewardVideoLoader.this.screenshotResults.put(url, true);
                RewardVideoLoader.this.screenshotLocalPaths.put(url, RewardVideoLoader.this.resourceLoader.fetchCached(url, RewardVideoLoader.this.adInfo.isUseMsaDiskLruCache()));
                // The screenshot set is published to adInfo only when no queued screenshot is
                // still pending, for example after the third of three queued downloads completes.
                if (RewardVideoLoader.this.areAllScreenshotsDone()) {
                    RewardVideoLoader.this.screenshotsReady = true;
                    RewardVideoLoader.this.adInfo.setAppScreenshotsLocalPath(RewardVideoLoader.this.screenshotLocalPaths);
                }
            }
            RewardVideoLoader.this.checkAllReady();
        }

        @Override
        public void onCacheFailed(String url) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 120), StringDecoder2.decode(new byte[]{}, 72) + url);
            // Marks the failed asset as not ready. Screenshots are the exception: a failure still
            // counts as done, and the set is accepted if at least one queued screenshot succeeded
            // or none were queued.
            if (RewardVideoLoader.this.adInfo != null) {
                if (TextUtils.equals(url, RewardVideoLoader.this.adInfo.getAssetImageUrl())) {
                    RewardVideoLoader.this.imageReady = false;
                } else if (TextUtils.equals(url, RewardVideoLoader.this.adInfo.getIconUrl())) {
                    RewardVideoLoader.this.iconReady = false;
                } else if (TextUtils.equals(url, RewardVideoLoader.this.adInfo.getVideoUrl())) {
                    RewardVideoLoader.this.videoReady = false;
                } else if (RewardVideoLoader.this.screenshotDownloadState.containsKey(url)) {
                    RewardVideoLoader.this.screenshotDownloadState.put(url, Boolean.TRUE);
                    RewardVideoLoader.this.screenshotResults.put(url, Boolean.FALSE);
                    // Suppose two screenshots are queued: the first fails and the second is still
                    // pending, so nothing is decided yet. Once the second succeeds through
                    // onCacheReady, screenshotsReady becomes true.
                    if (RewardVideoLoader.this.areAllScreenshotsDone()) {
                        RewardVideoLoader.this.screenshotsReady = RewardVideoLoader.this.hasScreenshotResult();
                    }
                    if (RewardVideoLoader.this.screenshotsReady) {
                        RewardVideoLoader.this.adInfo.setAppScreenshotsLocalPath(RewardVideoLoader.this.screenshotLocalPaths);
                        RewardVideoLoader.this.checkAllReady();
                    }
                }
            }
            // A failed image, video or icon ends the load at once. A screenshot failure ends it
            // only after every queued screenshot is done and none succeeded. The listener is then
            // detached so later callbacks for this load are not handled.
            if (RewardVideoLoader.this.adInfo != null && (TextUtils.equals(url, RewardVideoLoader.this.adInfo.getAssetImageUrl()) || TextUtils.equals(url, RewardVideoLoader.this.adInfo.getVideoUrl()) || TextUtils.equals(url, RewardVideoLoader.this.adInfo.getIconUrl()) || (RewardVideoLoader.this.screenshotDownloadState.containsKey(url) && RewardVideoLoader.this.areAllScreenshotsDone() && !RewardVideoLoader.this.screenshotsReady))) {
                RewardVideoLoader.this.dispatchLoadFailed(new AdErrorInfo(MimoAdError.ERROR_3000));
                RewardVideoLoader.this.resourceLoader.removeListener(this);
                RewardVideoLoader.this.downloadCallback = null;
            }
        }
    }

    /**
     * Only the image, video and icon flags are reset here. The screenshot flag and maps are set
     * again in prepareAdResources once an ad arrives.
     */
    public void loadAd(String posId, RewardVideoAd.RewardVideoLoadListener listener) {
        this.loadListener = listener;
        this.imageReady = false;
        this.videoReady = false;
        this.iconReady = false;
        MessageEnvelope payload = new MessageEnvelope();
        payload.version = 1;
        payload.key = posId;
        // The request envelope carries the position id as key, a fixed version of 1 and the value
        // "0". The callback object is attached as its payload so the interceptor can report back.
        payload.value = String.valueOf(0);
        payload.payload = new AdLoadCallback() {
            @Override
            public void onAdsLoaded(final List<BaseAdInfo> ads) {
                RewardVideoLoader.this.handleAdsLoaded(ads);
            }

            @Override
            public void onAdError(AdErrorInfo errorInfo) {
                RewardVideoLoader.this.notifyLoadFailed(errorInfo);
            }
        };
        NetworkInterceptor.getInstance().intercept(payload);
    }

    public final void handleAdsLoaded(List<BaseAdInfo> ads) {
        // Ad handling runs on the scheduled executor, not the caller's thread. Failures found here
        // call notifyLoadFailed directly on that executor thread.
        ThreadPools.scheduledExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (ads == null || ads.size() <= 0) {
                    RewardVideoLoader.this.notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                // Only the first ad of the list is used; any further entries are ignored.
                BaseAdInfo adInfo = (BaseAdInfo) ads.get(0);
                if (adInfo == null) {
                    RewardVideoLoader.this.notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                // The listener hears about request success before any media is cached.
                // onAdLoadSuccess follows later, once all assets are ready.
                if (RewardVideoLoader.this.loadListener != null) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 254));
                    RewardVideoLoader.this.loadListener.onAdRequestSuccess();
                }
                // templateType must be set before prepareAdResources, which reads it to decide on
                // icon and screenshot downloads.
                RewardVideoLoader.this.templateType = RewardTemplateType.typeOf(adInfo);
                ActivityUtils.record(adInfo.getId(), adInfo);
                RewardVideoLoader.this.reportDspWeight(adInfo);
                RewardVideoLoader.this.prepareAdResources(adInfo);
            }
        });
    }

    /**
     * A missing DSP weight value only logs and returns. Any reflection error is caught and logged,
     * so this step never interrupts loading.
     */
    public final void reportDspWeight(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 49));
            return;
        }
        // Hands the DSP weights to the listener through reflection when its class matches
        try {
            // The match is a substring test on the listener's class description; other listener
            // classes skip this step.
            if (this.loadListener.getClass().toString().contains(StringDecoder.decode(new byte[]{}, 55))) {
                Class<?> call = Class.forName(StringDecoder2.decode(new byte[]{}, 6));
                Method method = call.getMethod(StringDecoder2.decode(new byte[]{}, 72), JSONArray.class);
                method.setAccessible(true);
                method.invoke(this.loadListener, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            Logger2.debugWithThrowable(StringDecoder2.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 104), e);
        }
    }

    /**
     * The URL argument must be fetched from the same cache flavour chosen by isUseMsaDiskLruCache.
     * Otherwise a later fetchCached lookup for the local path would not find the file.
     */
    public final void prepareAdResources(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        String downloadUrl = adInfo.getAssetImageUrl();
        // An empty image URL counts as ready, so ads without an image do not wait on one.
        if (!TextUtils.isEmpty(downloadUrl)) {
            String localPath = this.resourceLoader.fetchCached(downloadUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {
                Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 228), new Object[0]);
                cacheResource(downloadUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 80), new Object[0]);
                adInfo.setImgLocalPath(localPath);
                this.imageReady = true;
            }
        } else {
            this.imageReady = true;
        }
        // The icon is fetched unless SizeResolver reports the template type as unsupported and the
        // template does not ask for an app icon; in that case the icon counts as ready.
        if (!SizeResolver.isUnsupportedType(this.adInfo.getTemplateType()) || this.templateType.isNeedDownloadAppIconResource()) {
            String downloadUrl2 = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(downloadUrl2)) {
                String localPath2 = this.resourceLoader.fetchCached(downloadUrl2, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(localPath2)) {
                    Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 26), new Object[0]);
                    cacheResource(downloadUrl2, adInfo.isUseMsaDiskLruCache());
                } else {
                    Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 168), new Object[0]);
                    adInfo.setIconLocalPath(localPath2);
                    this.iconReady = true;
                }
            } else {
                this.iconReady = true;
            }
        } else {
            this.iconReady = true;
        }
        // Screenshots are handled only for unsupported template types whose RewardTemplateType is
        // TEMPLATE_6 or its horizontal variant. Every other ad marks them ready at once.
        if (SizeResolver.isUnsupportedType(this.adInfo.getTemplateType()) && (this.templateType == RewardTemplateType.TEMPLATE_6 || this.templateType == RewardTemplateType.TEMPLATE_6_HORIZONTAL)) {
            // The maps are cleared first so state from a previous ad cannot count toward this one.
            this.screenshotResults.clear();
            this.screenshotDownloadState.clear();
            this.screenshotLocalPaths.clear();
            // Empty URLs are skipped entirely. Cached ones go straight into the paths map, and
            // only uncached ones are tracked as pending downloads.
            for (String url : adInfo.getAppScreenshotUrls()) {
                if (!TextUtils.isEmpty(url)) {
                    String localPath3 = this.resourceLoader.fetchCached(url, adInfo.isUseMsaDiskLruCache());
                    if (!TextUtils.isEmpty(localPath3)) {
                        Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 186), new Object[0]);
                        this.screenshotLocalPaths.put(url, localPath3);
                    } else {
                        this.screenshotResults.put(url, Boolean.FALSE);
                        this.screenshotDownloadState.put(url, Boolean.FALSE);
                        Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 216), new Object[0]);
                        cacheResource(url, adInfo.isUseMsaDiskLruCache());
                    }
                }
            }
            // When every screenshot was already cached, the state map is empty and the set is
            // published here. Otherwise DownloadCallback finishes the job.
            if (areAllScreenshotsDone()) {
                adInfo.setAppScreenshotsLocalPath(this.screenshotLocalPaths);
                this.screenshotsReady = true;
            }
        } else {
            this.screenshotsReady = true;
        }
        // Non-video ads mark video ready straight away. For video ads the URL is passed to the
        // cache without an emptiness check.
        if (adInfo.isVideoAd()) {
            String downloadUrl3 = adInfo.getVideoUrl();
            String localPath4 = this.resourceLoader.fetchCached(downloadUrl3, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath4)) {
                Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 25), new Object[0]);
                cacheResource(downloadUrl3, adInfo.isUseMsaDiskLruCache());
            } else {
                Logger2.debugJoined(StringDecoder.decode(new byte[]{}, 29), new Object[0]);
                adInfo.setVideoLocalPath(localPath4);
                this.videoReady = true;
            }
        } else {
            this.videoReady = true;
        }
        // This covers the case where every asset was already cached or absent, so no download
        // callback will ever arrive.
        checkAllReady();
    }

    /**
     * Returns true when nothing is pending, including an empty map. A null value is treated as
     * done, not pending.
     */
    public final boolean areAllScreenshotsDone() {
        if (this.screenshotDownloadState.isEmpty()) {
            return true;
        }
        for (Map.Entry<String, Boolean> entry : this.screenshotDownloadState.entrySet()) {
            Boolean done = entry.getValue();
            if (done != null && !done) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty result map counts as success. Otherwise one true entry is enough; for example,
     * results of false, true, false give true.
     */
    public final boolean hasScreenshotResult() {
        if (this.screenshotResults.isEmpty()) {
            return true;
        }
        for (Map.Entry<String, Boolean> entry : this.screenshotResults.entrySet()) {
            Boolean success = entry.getValue();
            if (success != null && success.booleanValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lazily creates and registers a single DownloadCallback that all downloads of this load
     * share.
     */
    public final void cacheResource(String url, boolean isUseMsaDiskLruCache) {
        if (this.downloadCallback == null) {
            this.downloadCallback = new DownloadCallback();
            this.resourceLoader.addListener(this.downloadCallback);
        }
        this.resourceLoader.requestCacheDefault(url, isUseMsaDiskLruCache);
    }

    /**
     * Runs on success only once all four flags are true. Success then stores a frame from the
     * video under the ad id, posts the listener call to the main thread and detaches the download
     * listener.
     */
    public final void checkAllReady() {
        if (this.imageReady && this.videoReady && this.iconReady && this.screenshotsReady) {
            RewardAdStore.getInstance().putVideoFrame(this.adInfo.getId(), extractVideoFrame());
            postLoadSuccess();
            this.resourceLoader.removeListener(this.downloadCallback);
            this.downloadCallback = null;
        }
    }

    /**
     * Listener success callbacks are posted to the main thread, because checkAllReady can run on
     * the executor or on a cache callback thread.
     */
    public final void postLoadSuccess() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                RewardVideoLoader.this.notifyLoadSuccess();
            }
        });
    }

    /**
     * Returns null when the local video file is missing or any retriever step throws.
     */
    public final Bitmap extractVideoFrame() {
        String videoPath = this.adInfo.getVideoLocalPath();
        Bitmap frameBitmap = null;
        if (!FileUtils.isFileExists(videoPath)) {
            return null;
        }
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, given in milliseconds. An
            // unparsable or absent value leaves the duration at 0.
            String duration = retriever.extractMetadata(9);
            long j = 0;
            try {
                j = Long.parseLong(duration);
            } catch (Exception e) {
            }
            // getFrameAtTime takes microseconds, hence the factor 1000. Option 2 is
            // OPTION_CLOSEST. A 15000 ms video asks for the frame nearest 15,000,000 µs, the end
            // of the clip, while a duration of 0 gives the first frame.
            frameBitmap = retriever.getFrameAtTime(1000 * j, 2);
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 210), StringDecoder2.decode(new byte[]{}, 153));
            retriever.release();
        } catch (Exception e2) {
        }
        return frameBitmap;
    }

    /**
     * Expects a finished load; a null adInfo or activity only logs and returns. Any exception
     * while building or starting the intent is logged instead of thrown.
     */
    public void show(Activity activity, RewardVideoAd.RewardVideoInteractionListener interactionListener) {
        try {
            if (this.adInfo == null || activity == null) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 86), StringDecoder2.decode(new byte[]{}, 60) + (this.adInfo == null) + StringDecoder.decode(new byte[]{}, 25) + (activity == null));
                return;
            }
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 126));
            this.adInfo.setLaunchActivity(activity);
            ActivityUtils.record(this.adInfo.getId(), this.adInfo);
            prepareIntent(activity);
            // The interaction listener is stored in RewardAdStore under the ad id, and only when
            // it differs from the one already stored.
            if (RewardAdStore.getInstance().getAdListener(this.adInfo.getId()) != interactionListener) {
                RewardAdStore.getInstance().setAdListener(this.adInfo.getId(), interactionListener);
            }
            activity.startActivity(this.intent);
        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 188), e);
        }
    }

    /**
     * SizeResolver's unsupported-type check picks RewardVideoAdActivityNew; all other template
     * types use RewardVideoAdActivity. Only the ad id is passed as an extra.
     */
    public final void prepareIntent(Activity activity) {
        if (SizeResolver.isUnsupportedType(this.adInfo.getTemplateType())) {
            this.intent = new Intent(activity, RewardVideoAdActivityNew.class);
        } else {
            this.intent = new Intent(activity, RewardVideoAdActivity.class);
        }
        this.intent.putExtra(StringDecoder2.decode(new byte[]{}, 38), this.adInfo.getId());
    }

    /**
     * Clears the store entry for the current ad and detaches any pending download listener, so
     * later cache callbacks no longer reach this loader.
     */
    public void release() {
        if (this.adInfo != null) {
            RewardAdStore.getInstance().clearAdCache(this.adInfo.getId());
        }
        this.resourceLoader.removeListener(this.downloadCallback);
        this.downloadCallback = null;
    }

    public final void notifyLoadSuccess() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 225), StringDecoder2.decode(new byte[]{}, 81));
        if (this.loadListener != null) {
            this.loadListener.onAdLoadSuccess();
        }
    }

    /**
     * Hands the failure to the main thread so the listener gets it there, whichever cache thread
     * reported it.
     */
    public final void dispatchLoadFailed(final AdErrorInfo errorInfo) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                RewardVideoLoader.this.notifyLoadFailed(errorInfo);
            }
        });
    }

    /**
     * Logs the error code and message, then forwards them to the load listener if one is set.
     */
    public final void notifyLoadFailed(AdErrorInfo errorInfo) {
        String errorMsg = StringDecoder.decode(new byte[]{}, 145) + errorInfo.getErrorCode() + StringDecoder.decode(new byte[]{}, 54) + errorInfo.getErrorMessage();
        Logger2.error(StringDecoder.decode(new byte[]{}, 36), errorMsg);
        if (this.loadListener != null) {
            this.loadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }
}
