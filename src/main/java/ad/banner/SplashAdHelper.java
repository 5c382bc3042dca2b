/*
 * Loads and shows one splash ad through the mediation SDK and forwards its lifecycle events to a
 * caller. loadWithCallback or loadWithCallbackAndHost stores the AdInfo callback and then calls
 * showSplash. showSplash picks an activity, builds a full-screen container and starts the load.
 * Each listener event goes either to the stored callback or, when none is set, to static
 * AdInfo.reportAdEvent keyed by posId. Error, skip and dismissal all end in dismiss, which removes
 * the container.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import ads.reward.slot.ActivityBridge;
import ads.reward.slot.AdController;
import ads.reward.slot.AdInfo;
import ads.reward.slot.AdInfo.AdCallbackKind;
import ads.reward.slot.AdManager;
import sdk.core.ads.stats.report.AdStatsReporter;
import app.event.config.SdkCore;
import app.sdk.core.main.config.AppConfig;
import app.util.LogUtils;
import app.ads.banner.core.DensityUtil.ActivityHolder;
import ad.support.text.codec.decode.StringDecoder;
import ad.support.text.codec.decode.StringDecoder2;

public class SplashAdHelper {
    /**
     * Created lazily on the first getInstance call and reused after that, so callback, posId and
     * container persist from one load to the next.
     */
    public static SplashAdHelper instance;
    public FrameLayout container;
    public String logTag = StringDecoder.decode(new byte[]{}, 186);
    public AdInfo callback;
    public String posId;
    public View adView;

    public static SplashAdHelper getInstance() {
        if (instance == null) {
            instance = new SplashAdHelper();
        }

        return instance;
    }

    /**
     * These static accessors read the instance's fields and call dismiss for the anonymous
     * listener created in showSplash.
     */
    public static AdInfo accessCallback(SplashAdHelper helper) {
        return helper.callback;
    }

    public static String accessPosId(SplashAdHelper helper) {
        return helper.posId;
    }

    public static void accessDismiss(SplashAdHelper helper) {
        helper.dismiss();
    }

    public static String accessLogTag(SplashAdHelper helper) {
        return helper.logTag;
    }

    public void attachCallback(AdInfo adInfo) {
        // Intentionally empty.
    }

    /**
     * The callback must be set before showSplash runs, because the listener reads it on every
     * event; with no host, the activity comes from SdkCore.
     */
    public void loadWithCallback(AdInfo adInfo) {
        callback = adInfo;
        showSplash(adInfo.getPosId(), null);
    }

    public void loadWithCallbackAndHost(AdInfo adInfo, ActivityBridge host) {
        callback = adInfo;
        showSplash(adInfo.getPosId(), host);
    }

    /**
     * With a callback, it records the slot as blocked and closes the callback; without one, it
     * reports a DISMISS event for posId. In both cases the container is handed to
     * ActivityHolder.remove.
     */
    public final void dismiss() {
        if (callback != null) {
            AdController.getInstance().recordBlockedAd(callback.getSlotId());
            callback.close();
        } else {
            AdInfo.reportAdEvent(StringDecoder.decode(new byte[]{}, 184),
                    AdCallbackKind.DISMISS, posId);
        }

        ActivityHolder.remove(container);
    }

    public final void showSplash(String posId, ActivityBridge host) {
        final Activity rootActivity;
        if (host != null) {
            rootActivity = host.getActivity();
        } else {
            rootActivity = SdkCore.getInstance().getCurrentActivity();
        }
        // this.posId is assigned only after this check, so the error report here uses the posId of
        // the previous request, or null on the first one.
        if (rootActivity == null) {
            if (callback != null) {
                callback.reportEvent(StringDecoder.decode(new byte[]{}, 229),
                        StringDecoder2.decode(new byte[]{}, 119), "", "");
            } else {
                AdInfo.reportAdEvent(StringDecoder2.decode(new byte[]{}, 189),
                        AdCallbackKind.ERROR, this.posId);
            }
            dismiss();
            return;
        }
        this.posId = posId;
        String msg = logTag + StringDecoder2.decode(new byte[]{}, 22) + this.posId;
        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 63), msg);

        // Requests a 1080 by 1920 image with deep links enabled and a splash timeout of 6000.
        MMAdSplash splashAd = new MMAdSplash(rootActivity, this.posId);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.supportDeeplink = true;
        adConfig.splashAdTimeOut = 6000;
        adConfig.setSplashActivity(rootActivity);
        container = new FrameLayout(rootActivity);
        try {
            // With a host, the host receives the empty container. Without one, a view built on the
            // last activity fills the container, and the container is added to an AdManager
            // container with both sizes -1, which is MATCH_PARENT.
            if (host != null) {
                host.handleAction(container, StringDecoder.decode(new byte[]{}, 105));
            } else {
                adView = AppConfig.getInstance().createView(SdkCore.getInstance().getLastActivity(), false);
                if (adView != null) {
                    container.addView(adView, new FrameLayout.LayoutParams(-1, -1));
                }

                AdManager.getInstance().getContainer(StringDecoder.decode(new byte[]{}, 158))
                        .addView(container, new ViewGroup.LayoutParams(
                                -1, -1));
            }
            // This call sits inside the try, so if any step above throws, the container is never
            // set, yet the load below still runs.
            adConfig.setSplashContainer(container);
            adConfig.sloganColor = -1;

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        msg = logTag + StringDecoder.decode(new byte[]{}, 123);
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 7), msg);
        // Each event routes to the callback when one is stored, otherwise to a static event report
        // keyed by posId.
        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                String msg = logTag + StringDecoder2.decode(new byte[]{}, 236);
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 104), msg);
                // Stats are reported on every show, even when the callback is null.
                AdStatsReporter.reportAdInfo(accessCallback(SplashAdHelper.this));
                if (accessCallback(SplashAdHelper.this) != null) {
                    accessCallback(SplashAdHelper.this).onShown();
                    accessCallback(SplashAdHelper.this).reportShown();
                } else {
                    AdInfo.reportAdEvent(StringDecoder.decode(new byte[]{}, 114),
                            AdCallbackKind.SHOW, accessPosId(SplashAdHelper.this));
                    AdInfo.reportAdEvent(StringDecoder2.decode(new byte[]{}, 13),
                            AdCallbackKind.SHOW_STATUS, accessPosId(SplashAdHelper.this));
                }
            }

            @Override
            public void onAdClicked() {
                String msg = logTag + StringDecoder2.decode(new byte[]{}, 91);
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 76), msg);
                if (accessCallback(SplashAdHelper.this) != null) {
                    accessCallback(SplashAdHelper.this).onClick();
                } else {
                    AdInfo.reportAdEvent(StringDecoder.decode(new byte[]{}, 126),
                            AdCallbackKind.CLICK, accessPosId(SplashAdHelper.this));
                }
            }

            @Override
            public void onAdDismissed() {
                String msg = logTag + StringDecoder.decode(new byte[]{}, 4);
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 159), msg);
                if (accessCallback(SplashAdHelper.this) != null) {
                    // dismiss then calls close on the same callback, so with a callback both
                    // onClose and close run.
                    accessCallback(SplashAdHelper.this).onClose();
                }
                dismiss();
            }

            @Override
            public void onError(MMAdError errorInfo) {
                // The log line joins the SDK error code, the external error code and the error
                // message. The report below carries the same values, with the error code passed as
                // its own field.
                String msg = logTag + StringDecoder.decode(new byte[]{}, 135) + errorInfo.errorCode +
                        StringDecoder2.decode(new byte[]{}, 25) + errorInfo.externalErrorCode +
                        StringDecoder2.decode(new byte[]{}, 179) + errorInfo.errorMessage;
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 54), msg);

                if (accessCallback(SplashAdHelper.this) != null) {
                    accessCallback(SplashAdHelper.this).reportEvent(StringDecoder2.decode(new byte[]{}, 16), "",
                            String.valueOf(errorInfo.errorCode), StringDecoder2.decode(new byte[]{}, 158)
                                    + errorInfo.externalErrorCode +
                                    StringDecoder2.decode(new byte[]{}, 118) + errorInfo.errorMessage);
                } else {
                    AdInfo.reportAdEvent(StringDecoder2.decode(new byte[]{}, 83),
                            AdCallbackKind.ERROR, accessPosId(SplashAdHelper.this));
                }
                dismiss();
            }

            @Override
            public void onAdSkip() {
                String msg = logTag + StringDecoder.decode(new byte[]{}, 16);
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 183), msg);
                if (accessCallback(SplashAdHelper.this) != null) {
                    accessCallback(SplashAdHelper.this).onClose();
                }
                dismiss();
            }
        });
    }
}
