/*
 * Runs one template feed ad. renderView inflates the layout and wires the video view's callbacks.
 * show stores the host objects, registers lifecycle callbacks and posts an ExposureTracker on the
 * main-thread handler to report the impression. close and release tear things down. Click, view
 * and close events all go through one AdMonitorReporter, which is also passed to the
 * AdClickHandler. The anonymous callbacks read fields such as adInfo, interactionListener and
 * videoView only when they fire, so later assignments are seen.
 */
package ad.feed.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import ad.support.AppContext;
import ad.support.ViewUtils;
import ad.support.ResourceIds;
import ad.support.Logger2;
import ads.event.tracking.AdMonitorReporter;
import ads.overlay.ExposureTracker;
import adsdk.core.engine.internal.components.click.AdClickHandler;
import app.analytics.report.AnalyticsTracker;
import app.event.config.SdkCore;
import ad.util.ByteStringDecoder;
import ad.util.StringDecoder2;

/**
 * Feed模板广告样式的控制类，控制类的方法对应着信息流的生命周期
 *
 */
public class FeedAdController {
    /**
     * Located inside adView by inflateViews. Its view event info is attached only to click
     * reports, so trackEvent(CLICK) needs renderView to have run first.
     */
    public EventRecordFrameLayout eventLayout;
    public FeedVideoView videoView;
    public View adView;
    public Activity activity;
    public BaseAdInfo adInfo;
    public Handler handler;
    public ViewGroup container;
    /**
     * Rebuilt on each show call and kept so release can remove it from the handler if it has not
     * yet run.
     */
    public ExposureTracker showTask;
    public FeedAd.FeedInteractionListener interactionListener;
    public AdClickHandler<BaseAdInfo> clickHandler;
    public AdMonitorReporter<BaseAdInfo> eventTracker;
    /**
     * Guards registerLifecycle so that callbacks are registered at most once per controller.
     */
    public boolean lifecycleRegistered = false;
    /**
     * Defaults to muted and is kept so inflateViews can apply the latest setMuted choice to a
     * video view created later.
     */
    public boolean muted = true;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * The reporter is built first because the click handler is given it. The handler uses the main
     * looper, so the posted exposure task runs on the UI thread.
     */
    public FeedAdController() {
        Context context = AppContext.getContext();
        eventTracker = new AdMonitorReporter<>(context, ByteStringDecoder.decode(new byte[]{}, 152));
        clickHandler = new AdClickHandler<>(context, eventTracker);
        handler = new Handler(Looper.getMainLooper());
    }

    public final void trackEvent(AdEvent event) {
        Logger2.debugJoined(ByteStringDecoder.decode(new byte[]{}, 42),
                ByteStringDecoder.decode(new byte[]{}, 111), event.name(),
                ByteStringDecoder.decode(new byte[]{}, 1), event.value());

        // A click is reported asynchronously with the touch data recorded by eventLayout. Any
        // other event, such as VIEW or CLOSE, is reported directly with only the ad info.
        if (event == AdEvent.CLICK) {
            eventTracker.reportEventAsync(event, adInfo, eventLayout.getViewEventInfo());
        } else {
            eventTracker.reportEvent(event, adInfo);
        }
    }

    /**
     * Called both from close and from the destroy callback. Clearing activity drops the
     * controller's reference to the host screen.
     */
    public void release() {
        if (this.clickHandler != null) {
            clickHandler.unregisterReceivers();
        }
        if (this.showTask != null) {
            handler.removeCallbacks(showTask);
        }
        unregisterLifecycle();
        this.activity = null;
    }

    /**
     * adInfo and activity must be stored before registerLifecycle runs. It reads adInfo to skip
     * non-video ads and reads activity to get the class name it matches against.
     */
    public void show(Activity activity, ViewGroup container, BaseAdInfo adInfo, FeedAd.FeedInteractionListener
            interactionListener) {
        Logger2.debugJoined(StringDecoder2.decode(new byte[]{}, 212),
                ByteStringDecoder.decode(new byte[]{}, 51), adInfo == null ? "" : adInfo.getUpId());

        this.adInfo = adInfo;
        this.activity = activity;
        this.container = container;
        this.interactionListener = interactionListener;
        registerLifecycle();

        this.showTask = new ExposureTracker(handler, container, new ExposureTracker.ExposureListener() {
            @Override
            public void onAdShow() {
                reportShow();
            }
        });

        // Removing the task before posting it means this task object is never queued twice.
        handler.removeCallbacks(showTask);
        handler.post(showTask);
    }

    public void unregisterLifecycle() {
        Application application = AppContext.getApplication();
        // Without an application, nothing was registered through it. This path only logs and
        // leaves lifecycleCallbacks unchanged.
        if (application == null) {
            Logger2.error(ByteStringDecoder.decode(new byte[]{}, 118), StringDecoder2.decode(new byte[]{}, 144));
            return;
        }
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Cleared so the same callback object is not unregistered a second time.
            lifecycleCallbacks = null;
        }
    }

    /**
     * 根据广告信息填充广告容器中的布局
     *
     * @param baseAdInfo 广告信息
     * @return 广告视图容器
     */
    public View renderView(final BaseAdInfo baseAdInfo) {
        // A null ad counts as a render failure. If a listener is already set, it gets error 3001,
        // and null is returned instead of a view.
        if (baseAdInfo == null) {
            Logger2.error(ByteStringDecoder.decode(new byte[]{}, 30), ByteStringDecoder.decode(new byte[]{}, 79));
            reportRenderFail();
            return null;
        }
        try {
            this.adInfo = baseAdInfo;
            // The launch activity comes from SdkCore's current activity, not from the one passed
            // to show, which may not be stored yet at render time.
            adInfo.setLaunchActivity(SdkCore.getInstance().getCurrentActivity());
            inflateViews();
            // VIEW is reported only after inflation finishes. If inflation throws, the catch
            // reports a render failure and adView keeps whatever it held, so the return may be
            // null or a view whose setup did not finish.
            trackEvent(AdEvent.VIEW);
        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder2.decode(new byte[]{}, 142),
                    ByteStringDecoder.decode(new byte[]{}, 247), e);
            reportRenderFail();
        }
        return adView;
    }

    /**
     * Works before or after rendering. When no videoView exists yet, only the flag is stored, and
     * inflateViews applies it later.
     */
    public void setMuted(boolean mute) {
        if (videoView != null) {
            videoView.setVideoMute(mute);
        }
        muted = mute;
    }

    /**
     * Inflates new views on every call, replacing adView, eventLayout and videoView. If the video
     * view is not found, the next call throws, and renderView catches it.
     */
    public final void inflateViews() {
        adView = ViewUtils.inflateView(AppContext.getContext(),
                ResourceIds.getLayoutId(StringDecoder2.decode(new byte[]{}, 81)));
        eventLayout = (EventRecordFrameLayout) ViewUtils.findChildView(adView,
                ResourceIds.getViewId(ByteStringDecoder.decode(new byte[]{}, 41)));

        videoView = (FeedVideoView) ViewUtils.findChildView(adView,
                ResourceIds.getViewId(StringDecoder2.decode(new byte[]{}, 170)));
        videoView.setVideoMute(muted);
        videoView.a(adInfo);
        videoView.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void a() {
                close();
            }

            @Override
            public void a(View v) {
                ClickAreaType areaType = ViewUtils.getClickAreaType(v);
                // The click handler may refuse a click in this area. In that case nothing is
                // reported or forwarded.
                if (!clickHandler.checkClickAllowed(adInfo, areaType)) {
                    return;
                }
                Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 136), ByteStringDecoder.decode(new byte[]{}, 184));
                // The handler acts on the click first, then the CLICK event is reported with
                // eventLayout's touch data, then the app's listener is notified.
                clickHandler.onAdClick(adInfo, areaType);
                trackEvent(AdEvent.CLICK);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onVideoStart() {
                if (interactionListener != null) {
                    interactionListener.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (interactionListener != null) {
                    interactionListener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (interactionListener != null) {
                    interactionListener.onVideoResume();
                }
            }
        });
    }

    /**
     * Notifies the app before removing views and reporting CLOSE, then releases. removeAllViews
     * clears every child of the container, not only the ad view.
     */
    public final void close() {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 172), ByteStringDecoder.decode(new byte[]{}, 35));
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
        if (container != null) {
            container.removeAllViews();
        }
        trackEvent(AdEvent.CLOSE);
        release();
    }

    public final void reportRenderFail() {
        Logger2.error(StringDecoder2.decode(new byte[]{}, 216), ByteStringDecoder.decode(new byte[]{}, 217));
        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE,
                    MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }

    /**
     * Runs from the ExposureTracker callback posted by show. The app listener is told first. When
     * adInfo is known, an analytics record carrying the up id and the current time in milliseconds
     * follows.
     */
    public final void reportShow() {
        Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 239));
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
        if (adInfo != null) {
            AnalyticsTracker.trackAdEvent(adInfo.getUpId(), adInfo, ByteStringDecoder.decode(new byte[]{}, 29),
                    ByteStringDecoder.decode(new byte[]{}, 228), System.currentTimeMillis(), "");
        }
    }

    public final void registerLifecycle() {
        if (lifecycleRegistered) {
            return;
        }
        // Only video ads (or an ad not yet known) need pause/resume handling
        if (adInfo != null && !adInfo.isVideoAd()) {
            return;
        }
        lifecycleRegistered = true;

        Application application = AppContext.getApplication();
        if (application == null) {
            Logger2.error(ByteStringDecoder.decode(new byte[]{}, 67), ByteStringDecoder.decode(new byte[]{}, 29));
            return;
        }
        // Needs activity to be set, as show does. Matching is by canonical class name, so any
        // instance of that class triggers the callbacks, not only the one passed to show.
        final String activityName = activity.getClass().getCanonicalName();
        // An existing callback object is reused rather than rebuilt.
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
                    // Acts only for the hosting activity's class, and calls the video view only
                    // once it exists and the ad is a video.
                    if (videoView != null && adInfo.isVideoAd()
                            && TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        videoView.l();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (videoView != null && adInfo.isVideoAd()
                            && TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        videoView.i();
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
                    // Destroying an activity of the hosting class releases the controller, which
                    // also unregisters this callback.
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        release();
                    }
                }
            };
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
