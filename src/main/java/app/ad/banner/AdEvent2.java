/*
 * Loads, caches and shows full-screen interstitial ads from the mediation SDK, keyed by the
 * integer id of each AdInfo. loadAd builds an MMAdConfig sized to the app orientation and requests
 * an ad. On success it stores the ad in the ads map and tells the AdInfo it is loaded and ready.
 * show later looks the ad up by the same id, attaches an interaction listener and displays it
 * after a delay. The instance-wide shown flag decides whether a close is passed on as a real
 * close, and destroyAd, release and the close and render-failure callbacks each destroy the cached
 * ad.
 */
package app.ad.banner;

import android.app.Activity;
import android.util.SparseArray;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import app.common.text.codec.strings.StringDecoder;
import app.common.text.codec.strings.StringDecoder2;
import ads.reward.slot.ActivityBridge;
import ads.reward.slot.AdController;
import ads.reward.slot.AdInfo;
import sdk.core.ads.stats.report.AdStatsReporter;
import app.sdk.core.common.util.AdLogger;
import app.util.DelayedTasks;
import app.sdk.core.main.config.AppConfig;
import app.event.config.SdkCore;

public class AdEvent2 {

    /**
     * Holds one loaded ad per AdInfo id: entries are added on load success and removed by
     * destroyAd, on close and on render failure.
     */
    public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();

    /**
     * Shared by every show on this instance, so starting a show for any id resets it.
     */
    public boolean shown;

    /**
     * Ignores its arguments and returns true for any input, including none.
     */
    public boolean isEnabled(String... permission) {
        return true;
    }

    /**
     * If no ad is cached for the id, ad is null and onDestroy throws NullPointerException; the
     * catch drops it after the remove has already run.
     */
    public void destroyAd(final AdInfo adInfo) {
        try {
            int adEventId = adInfo.getId();
            MMFullScreenInterstitialAd ad = ads.get(adEventId);
            ads.remove(adEventId);
            ad.onDestroy();
        } catch (Exception ignore) {
        }
    }

    public void loadAd(final AdInfo info) {
        String strLoadStart = StringDecoder2.decode(new byte[]{}, 88);
        AdLogger.logInfo(StringDecoder2.decode(new byte[]{}, 124), strLoadStart + info.getId());
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        // Without a foreground activity the insert activity cannot be set, so the failure is
        // reported as an event and no ad request is made.
        if (activity == null) {
            String strActivityNull = StringDecoder2.decode(new byte[]{}, 140);
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, 135), strActivityNull);
            String at = StringDecoder.decode(new byte[]{}, 147);
            info.reportEvent(at, StringDecoder2.decode(new byte[]{}, 22), "", "");
            return;
        }

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setInsertActivity(activity);
        // orientation 0 selects the landscape layout
        boolean isHorizontal = AppConfig.getInstance().getOrientation() == 0;
        // Landscape uses 1920x1080 for both image and view, and portrait swaps them to 1080x1920,
        // so the requested aspect always matches the configured orientation.
        if (isHorizontal) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080; //设置图片的屏幕比例
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920; //设置图片的屏幕比例
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;

        }
        // Built on the application context and the AdInfo's position id; the activity reaches the
        // SDK only through the config.
        MMAdFullScreenInterstitial interstitialAd = new MMAdFullScreenInterstitial(SdkCore.getInstance().getApplication(), info.getPosId());


        //调用 onCreate()
        interstitialAd.onCreate();
        // The outcome comes back only through this listener. A failure goes to reportError with
        // the SDK error code, and its detail text joins the external code and the message.
        interstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                String strError = StringDecoder.decode(new byte[]{}, 80) + error.errorCode + StringDecoder2.decode(new byte[]{}, 196) + error.toString() + StringDecoder2.decode(new byte[]{}, 89) + error.errorMessage;
                AdLogger.logInfo(StringDecoder.decode(new byte[]{}, 179), strError);
                info.reportError(StringDecoder2.decode(new byte[]{}, 30), "", "" + error.errorCode, StringDecoder.decode(new byte[]{}, 4) + error.externalErrorCode + StringDecoder2.decode(new byte[]{}, 58) + error.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                String strLoadFinish = StringDecoder2.decode(new byte[]{}, 187) + info.getId();
                AdLogger.logInfo(StringDecoder.decode(new byte[]{}, 106), strLoadFinish);
                // The ad is cached before onLoaded and onReady, so a show started from those
                // callbacks can already find it.
                ads.put(info.getId(), ad);
                info.onLoaded();
                info.onReady();
            }
        });
    }

    /**
     * Needs a successful loadAd for the same id, because the ad is looked up from the ads map
     * rather than loaded here.
     */
    public void show(final AdInfo info, final ActivityBridge activityBridge) {
        String strWillShow = StringDecoder2.decode(new byte[]{}, 90) + info.getId();
        AdLogger.logInfo(StringDecoder.decode(new byte[]{}, 108), strWillShow);
        final MMFullScreenInterstitialAd ad = ads.get(info.getId());

        //判空
        if (activityBridge.getActivity() == null) {
            AdLogger.logInfo(StringDecoder.decode(new byte[]{}, 31), StringDecoder2.decode(new byte[]{}, 141));
            info.reportEvent(StringDecoder2.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 82), "", "");
            return;
        }

        // A null activity has already returned above, so the else branch is mainly reached when no
        // ad is cached for the id.
        if (ad != null && activityBridge.getActivity() != null) {
            // Reset before attaching the listener so that a previous show's flag cannot make this
            // close look like a completed show.
            shown = false;
            ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    AdLogger.logInfo(StringDecoder2.decode(new byte[]{}, 65), StringDecoder2.decode(new byte[]{}, 159));
                    info.notifyClicked();
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    AdLogger.logInfo(StringDecoder2.decode(new byte[]{}, 40), StringDecoder2.decode(new byte[]{}, 53));
                    // notifyClosed fires only after onAdShown set the flag. A close without a
                    // display still cancels the timer and drops the ad.
                    if (shown) {
                        info.notifyClosed();
                    }
                    info.cancelTimer();
                    ads.remove(info.getId());
                    ad.onDestroy();
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg) {
                    String strError = StringDecoder.decode(new byte[]{}, 79) + errCode + StringDecoder2.decode(new byte[]{}, 222) + errMsg;
                    AdLogger.logInfo(StringDecoder2.decode(new byte[]{}, 11), strError);
                    // Reported as an event rather than an error, and neither the timer nor
                    // notifyClosed is touched on this path.
                    info.reportEvent(StringDecoder.decode(new byte[]{}, 7), "", errCode + "", errMsg);
                    ads.remove(info.getId());
                    ad.onDestroy();
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    String strShown = StringDecoder.decode(new byte[]{}, 237) + info.getId();
                    AdLogger.logInfo(StringDecoder2.decode(new byte[]{}, 111), strShown);
                    shown = true;
                    info.notifyShown();
                    AdStatsReporter.reportAdInfo(info);
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    AdLogger.logInfo(StringDecoder2.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 128));
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    AdLogger.logInfo(StringDecoder.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 162));
                }
            });
            // Display waits 500 ms. The activity is read again when the task runs, not when it is
            // posted.
            DelayedTasks.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ad.showAd(activityBridge.getActivity());
                }
            }, 500L);
        } else {
            AdLogger.logInfo(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 224));
            info.reportEvent(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 47), "", "");
        }
    }

    /**
     * A null adInfo does nothing. Otherwise it cancels the timer, destroys any cached ad and
     * records the slot key with the controller, while the map entry is left in place.
     */
    public void release(final AdInfo adInfo) {
        if (adInfo != null) {
            adInfo.cancelTimer();
            MMFullScreenInterstitialAd ad = ads.get(adInfo.getId());
            if (ad != null)
                ad.onDestroy();
            AdController.getInstance5().recordBlockedAd(adInfo.getSlotKey());
        }
    }
}
