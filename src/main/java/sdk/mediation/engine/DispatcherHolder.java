package sdk.mediation.engine;

import android.app.Activity;

import ad.banner.AdConfig;
import ad.banner.BannerAdManager;
import ad.banner.RewardVideoLoader;
import ad.banner.SplashAdHelper;
import ads.reward.slot.ActivityBridge;
import ads.reward.slot.AdInfo;
import ads.reward.slot.AdManager;
import app.ad.nativead.NativeAdManager;
import app.ad.banner.AdEvent2;
import app.util.LogUtils;

/**
 * The mediation engine behind the ad adapter: sends each ad to the mediation loader of its type
 * (reward video, banner, interstitial, splash, template message ad) to load, open and close it.
 */
public class DispatcherHolder {
    private static final String TAG = "DispatcherHolder";
    private static final DispatcherHolder instance = new DispatcherHolder();

    public final RewardVideoLoader video = new RewardVideoLoader();
    public final BannerAdManager banner = new BannerAdManager();
    public final AdEvent2 plaque = new AdEvent2();
    public final AdConfig template = new AdConfig();
    public final NativeAdManager nativeAds = new NativeAdManager();

    public static DispatcherHolder getInstance() {
        return instance;
    }

    public void startSession(String source) {
        banner.initialize(source);
    }

    // Load: videos, interstitials and message ads preload; banners (sized to the screen) and splashes load
    // when opened.
    public void enqueue(AdInfo adInfo) {
        switch (adInfo.getAdType()) {
            case AdInfo.TYPE_VIDEO:
                video.loadAd(adInfo);
                break;
            case AdInfo.TYPE_PLAQUE:
                plaque.loadAd(adInfo);
                break;
            case AdInfo.TYPE_MSG:
                template.postShow(adInfo);
                break;
            case AdInfo.TYPE_BANNER:
                banner.initialize(adInfo.getAdSource());
                adInfo.onReady();
                break;
            case AdInfo.TYPE_SPLASH:
                adInfo.onReady();
                break;
            default:
                adInfo.onLoadError("load", "type", "", adInfo.getAdType());
        }
    }

    public void handleItem(AdInfo adInfo, ActivityBridge bridge) {
        switch (adInfo.getAdType()) {
            case AdInfo.TYPE_VIDEO:
                video.show(adInfo, bridge);
                break;
            case AdInfo.TYPE_PLAQUE:
                plaque.show(adInfo, bridge);
                break;
            case AdInfo.TYPE_BANNER:
                adInfo.setState(AdInfo.STATE_LOADING);
                banner.loadBanner(adInfo, bridge);
                break;
            case AdInfo.TYPE_SPLASH:
                SplashAdHelper.getInstance().loadWithCallbackAndHost(adInfo, bridge);
                break;
            case AdInfo.TYPE_MSG:
                // The loaded template goes into a native overlay view over the activity; its renderer shows it.
                nativeAds.openEmbeddedAd(AdManager.getInstance().getNativeAdData(adInfo), bridge);
                break;
            default:
                adInfo.onError("open", "type", "", adInfo.getAdType());
        }
    }

    public void process(AdInfo adInfo) {
        switch (adInfo.getAdType()) {
            case AdInfo.TYPE_VIDEO:
                video.destroyAd(adInfo);
                video.dismiss(adInfo);
                break;
            case AdInfo.TYPE_PLAQUE:
                plaque.release(adInfo);
                adInfo.notifyClosed();
                break;
            case AdInfo.TYPE_BANNER:
                banner.releaseAd(adInfo);
                adInfo.onClosed();
                break;
            case AdInfo.TYPE_SPLASH:
                SplashAdHelper.getInstance().dismiss();
                break;
            default:
                template.dismiss(adInfo);
                nativeAds.closeEmbeddedAd(adInfo);
        }
    }

    public void flushAll(AdInfo adInfo) {
        video.destroyAd(adInfo);
        plaque.destroyAd(adInfo);
        template.discardAd(adInfo);
        banner.destroyAd(adInfo);
    }

    public void onActivityDestroyed(Activity activity) {
        banner.releaseAll();
    }

    public void route(AdInfo adInfo, String msg) {
        SplashAdHelper.getInstance().loadWithCallback(adInfo);
    }

    public void reportEvent(String event, String userId, String price, String nonce) {
        LogUtils.logInfo(TAG, "event " + event + " " + userId + " " + price + " " + nonce);
    }
}
