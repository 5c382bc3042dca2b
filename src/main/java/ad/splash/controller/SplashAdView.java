/*
 * Renders a splash ad into a host ViewGroup and runs it until it is dismissed. showAd checks the
 * ad info and stores the container and ad. On the main thread it then inflates a template layout,
 * binds the image and texts, wires click listeners, starts the skip countdown, fades the container
 * in and reports view and show. Fading in posts dismissTask to the main handler after
 * displayDuration. A click, the skip view or that timeout each lead to dismissAd, which cancels
 * the timeout, fades the container out and clears it. Failures reach the listener through
 * notifyLoadError, and destroy releases receivers, timers and animation.
 */
package ad.splash.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.ads.animation.PulseAnimator;
import app.event.config.SdkCore;
import adsdk.core.engine.internal.components.store.ActivityUtils;
import ad.sdk.mimo.adapter.impl.common.SplashCountDownTimer;
import adsdk.core.engine.internal.components.click.AdClickHandler;
import ads.event.tracking.AdMonitorReporter;
import ad.support.AppContext;
import ad.support.ResourceIds;
import ad.sdk.mimo.adapter.impl.util.SdkLogger;
import ad.support.ThreadUtils;
import ad.support.TimeUtils;
import ad.support.ViewActivities;
import ad.support.ViewUtils;
import app.analytics.report.AnalyticsTracker;
import app.task.SafeTask;
import support.text.codec.internal.core.ByteStringDecoder;
import support.text.codec.internal.core.KeyedStringDecoder;

/**
 * Keeps the state of the shown ad in fields: the container, ad info, listener, countdown and
 * timers. The main-thread render task, the click listeners and the dismissal path all read and
 * write these fields.
 */
public class SplashAdView {

    /**
     * A quarter of the one-second constant, used for both fade-in and fade-out.
     */
    public static final int fadeDuration = TimeUtils.ONE_SECOND_MILLIS / 4;

    /**
     * How long the ad stays up before dismissTask fires: five times the one-second constant,
     * counted from the start of fade-in.
     */
    public static final int displayDuration = TimeUtils.ONE_SECOND_MILLIS * 5;

    public ViewGroup container;

    public BaseAdInfo adInfo;

    public AdMonitorReporter<BaseAdInfo> eventTracker;

    public AdClickHandler<BaseAdInfo> renderer;

    public SplashAd.SplashAdListener adListener;

    public EventRecordRelativeLayout templateLayout;

    /**
     * Starts at 5 and is lowered once per countdown tick. showAd does not reset it.
     */
    public int countdown = 5;

    public SplashCountDownTimer countDownTimer = new SplashCountDownTimer();

    /**
     * Chosen in showAd from the activity hosting the container. It supplies the layout id that
     * gets inflated.
     */
    public SplashAdTemplateType templateType;

    /**
     * Created lazily by startViewTracking and reused for later targets. destroy cancels it.
     */
    public PulseAnimator viewTracker;

    /**
     * Set in showAd only after the input checks pass. Both the show and the load-error analytics
     * events receive it.
     */
    public long loadStartTime;

    /**
     * One Runnable instance is shared by scheduleTimeout and cancelTimeout, so removeCallbacks can
     * find the exact task that postDelayed queued.
     */
    public Runnable dismissTask = new SafeTask(ByteStringDecoder.decode(new byte[]{}, 162),
            ByteStringDecoder.decode(new byte[]{}, 213)) {

        @Override
        public void execute() {
            dismissAd();
        }
    };

    /**
     * Both helpers use the application context rather than the container's. The click handler gets
     * the same reporter, so clicks it handles are reported through one instance.
     */
    public SplashAdView() {
        Context context = AppContext.getContext();
        eventTracker = new AdMonitorReporter<BaseAdInfo>(context, KeyedStringDecoder.decode(new byte[]{}, 254));
        renderer = new AdClickHandler<BaseAdInfo>(context, eventTracker);
    }

    /**
     * Clicks are sent asynchronously along with the template layout's view event info, so this
     * needs templateLayout to have been inflated first. Every other event is reported
     * synchronously with just the ad info.
     */
    public final void reportEvent(AdEvent event) {
        Object[] args = {};
        SdkLogger.debugFormat(ByteStringDecoder.decode(new byte[]{}, 18), args);
        if (event == AdEvent.CLICK) {
            eventTracker.reportEventAsync(event, adInfo, templateLayout.getViewEventInfo());
        } else {
            eventTracker.reportEvent(event, adInfo);
        }
    }

    /**
     * The listener hears about the click before dismissAd starts the fade-out and calls
     * onAdDismissed, so a click always produces two callbacks in that order.
     */
    public final void handleAdClick() {
        SdkLogger.debug(KeyedStringDecoder.decode(new byte[]{}, 168), ByteStringDecoder.decode(new byte[]{}, 138));
        if (adListener != null) {
            adListener.onAdClick();
        }
        dismissAd();
    }

    public final void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Quietly returns when the url is empty, the container is unset, or the host activity cannot
     * be found or is dead. Any exception thrown while launching is logged and swallowed.
     */
    public final void openWebView(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (this.container == null) {
                return;
            }
            Activity activity = ViewActivities.findActivity(this.container);
            if (activity == null || ViewActivities.isActivityDead(activity)) {
                return;
            }
            // The ad info is stored under its id, and the same id goes into the intent as an
            // extra.
            ActivityUtils.record(this.adInfo.getId(), this.adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // NEW_TASK lets the launch go ahead whatever task state the found activity is in.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KeyedStringDecoder.decode(new byte[]{}, 164), this.adInfo.getId());
            intent.putExtra(KeyedStringDecoder.decode(new byte[]{}, 54), url);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 232), KeyedStringDecoder.decode(new byte[]{}, 236));
            activity.startActivity(intent);
            SdkLogger.info(KeyedStringDecoder.decode(new byte[]{-112, -32, -116, -19, -98, -10, -73, -45, -122, -49, -116, -29, -115, -7, -117, -28, -120, -28, -127, -13}, 195), ByteStringDecoder.decode(new byte[]{}, 104));
        } catch (Exception e) {
            SdkLogger.errorWithThrowable(KeyedStringDecoder.decode(new byte[]{}, 189), KeyedStringDecoder.decode(new byte[]{}, 100), e);
        }
    }

    /**
     * Each call returns a new listener. The click area type comes from the tapped view, and the
     * handler can turn the click down for that type, in which case nothing is reported and the ad
     * stays.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickAreaType clickAreaType = ViewUtils.getClickAreaType(view);
                if (!renderer.checkClickAllowed(adInfo, clickAreaType)) {
                    return;
                }
                SdkLogger.debug(KeyedStringDecoder.decode(new byte[]{}, 123), KeyedStringDecoder.decode(new byte[]{}, 131));
                // The click is reported before the handler acts on it and before the ad is
                // dismissed.
                reportEvent(AdEvent.CLICK);
                renderer.onAdClick(adInfo, clickAreaType);
                handleAdClick();
            }
        };
    }

    /**
     * Builds the log message from the error's code and text and logs it, tracks it when ad info
     * exists, then passes the same code and text to onAdLoadFailed.
     */
    public final void notifyLoadError(MimoAdError errorCode) {
        String errorMsg = KeyedStringDecoder.decode(new byte[]{}, 113) + errorCode.ERROR_CODE +
                KeyedStringDecoder.decode(new byte[]{}, 36) + errorCode.ERROR_MSG;
        SdkLogger.error(KeyedStringDecoder.decode(new byte[]{}, 189) ,errorMsg);
        // The ad info is not stored yet when loading fails before rendering starts.
        if (adInfo != null) {
            AnalyticsTracker.trackAdEvent(adInfo.getUpId(), adInfo, ByteStringDecoder.decode(new byte[]{}, 152),
                    ByteStringDecoder.decode(new byte[]{}, 49), loadStartTime, KeyedStringDecoder.decode(new byte[]{}, 179));
        }
        if (adListener != null) {
            adListener.onAdLoadFailed(errorCode.ERROR_CODE, errorCode.ERROR_MSG);
        }
    }

    /**
     * The timeout is cancelled first so a pending dismissTask cannot dismiss the ad a second time.
     * Only after the fade-out animation ends are the views removed, the container hidden and the
     * countdown stopped.
     */
    public final void fadeOutAndRemove() {
        SdkLogger.debug(KeyedStringDecoder.decode(new byte[]{}, 81), ByteStringDecoder.decode(new byte[]{}, 130));
        cancelTimeout();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(fadeDuration);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                countDownTimer.stop();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The whole container is animated here, while fadeInView animates whichever view it is
        // given.
        container.startAnimation(alphaAnimation);
    }

    /**
     * The timeout is scheduled when fade-in starts, so the display window includes the fade. The
     * container is made visible before animating because an earlier fade-out leaves it GONE, and a
     * GONE view would not draw.
     */
    public final void fadeInView(View view) {
        SdkLogger.debug(KeyedStringDecoder.decode(new byte[]{}, 60), KeyedStringDecoder.decode(new byte[]{}, 176));
        scheduleTimeout();
        container.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(fadeDuration);
        view.startAnimation(alphaAnimation);
    }

    public final void scheduleTimeout() {
        // Runs on the main handler, so dismissAd and its UI work happen on the main thread.
        AppContext.getMainHandler().postDelayed(dismissTask, displayDuration);
    }

    public final void cancelTimeout() {
        AppContext.getMainHandler().removeCallbacks(dismissTask);
    }

    /**
     * Tears down without calling the listener. Every step is guarded or repeatable, so this can
     * run before showAd ever rendered anything.
     */
    public void destroy() {
        if (renderer != null) {
            renderer.unregisterReceivers();
        }
        if (container != null) {
            container.removeAllViews();
        }
        cancelTimeout();
        countDownTimer.stop();
        if (viewTracker != null) {
            viewTracker.cancel();
        }
    }

    public void showAd(BaseAdInfo info, ViewGroup container, SplashAd.SplashAdListener listener) {
        SdkLogger.debug(KeyedStringDecoder.decode(new byte[]{}, 52), ByteStringDecoder.decode(new byte[]{}, 204));
        // The listener is stored before validation so that the failures below can still be
        // reported to it.
        adListener = listener;
        if (info == null || container == null) {
            SdkLogger.error(KeyedStringDecoder.decode(new byte[]{}, 46), new StringBuilder().append(KeyedStringDecoder.decode(new byte[]{}, 132)).append(info == null).append(ByteStringDecoder.decode(new byte[]{}, 128)).append(container == null).toString());
            notifyLoadError(MimoAdError.ERROR_3001);
            return;
        }
        String localPath = info.getImgLocalPath();
        // With no local image path there is nothing to show, so this fails with a different error
        // code than missing input.
        if (TextUtils.isEmpty(localPath)) {
            notifyLoadError(MimoAdError.ERROR_3000);
            return;
        }

        loadStartTime = System.currentTimeMillis();
        templateType = SplashAdTemplateType.typeOf(ViewActivities.findActivity(container));
        this.container = container;
        adInfo = info;
        // The launch activity is taken from the SDK core's current activity, which is not
        // necessarily the one hosting the container.
        info.setLaunchActivity(SdkCore.getInstance().getCurrentActivity());
        // The inflating, binding and animation below touch views, so they are posted to the main
        // thread. Any exception inside becomes a load error followed by a render failure.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    templateLayout = (EventRecordRelativeLayout) ViewUtils.inflateView(SplashAdView.this.container.getContext(), templateType.getLayoutId());
                    SplashAdView.this.container.addView(templateLayout);

                    // Each lookup tags its view with a click area type that the click listener
                    // later reads. Any lookup can return null, and every later use of these views
                    // is guarded against that.
                    ImageView imgPictureView = (ImageView) ViewUtils.findClickView(templateLayout, ResourceIds.getViewId(KeyedStringDecoder.decode(new byte[]{-68, -43, -72, -41, -120, -5, -117, -25, -122, -11, -99, -62, -96, -63, -94, -55, -82, -36, -77, -58, -88, -52}, 209)), ClickAreaType.TYPE_PICTURE);
                    TextView txtAdMarkView = (TextView) ViewUtils.findClickView(templateLayout, ResourceIds.getViewId(KeyedStringDecoder.decode(new byte[]{}, 5)), ClickAreaType.TYPE_ADMARK);
                    TextView txtBrandView = (TextView) ViewUtils.findClickView(templateLayout, ResourceIds.getViewId(KeyedStringDecoder.decode(new byte[]{}, 56)), ClickAreaType.TYPE_BRAND);
                    TextView txtSummaryView = (TextView) ViewUtils.findClickView(templateLayout, ResourceIds.getViewId(ByteStringDecoder.decode(new byte[]{}, 24)), ClickAreaType.TYPE_SUMMARY);
                    ViewGroup containerView = (ViewGroup) ViewUtils.findClickView(templateLayout, ResourceIds.getViewId(ByteStringDecoder.decode(new byte[]{}, 101)), ClickAreaType.TYPE_OTHER);
                    TextView btnInstalView = (TextView) ViewUtils.findClickView(templateLayout, ResourceIds.getViewId(KeyedStringDecoder.decode(new byte[]{}, 216)), ClickAreaType.TYPE_BUTTON);
                    // Fetched as a plain child view without a click area, so taps on it go to its
                    // own item listener, not the ad click path.
                    MimoTemplateFiveElementsView elementsView = (MimoTemplateFiveElementsView) ViewUtils.findChildView(templateLayout, ResourceIds.getViewId(KeyedStringDecoder.decode(new byte[]{}, 165)));
                    final SplashSkipCountDownView txtSkipCountdownView = (SplashSkipCountDownView) ViewUtils.findClickView(templateLayout, ResourceIds.getViewId(KeyedStringDecoder.decode(new byte[]{}, 55)), ClickAreaType.TYPE_COUNTDOWN);

                    // The image is loaded from the local path checked earlier, not from a remote
                    // url.
                    if (imgPictureView != null) {
                        Glide.with(SplashAdView.this.container.getContext())
                                .load(localPath)
                                .into(imgPictureView);
                    }
                    if (txtAdMarkView != null) {
                        txtAdMarkView.setText(adInfo.getAdMarkSpannable());
                    }
                    if (txtBrandView != null) {
                        txtBrandView.setText(adInfo.getTemplateAppName());
                    }
                    if (txtSummaryView != null) {
                        txtSummaryView.setText(adInfo.getSummary());
                    }
                    if (btnInstalView != null) {
                        btnInstalView.setText(adInfo.getButtonName());
                        // Only the button gets the pulse animation.
                        startViewTracking(btnInstalView);
                    }
                    if (txtSkipCountdownView != null) {
                        txtSkipCountdownView.setCountDown(String.valueOf(countdown));
                    }
                    if (elementsView != null) {
                        elementsView.setTextColor(Color.parseColor(KeyedStringDecoder.decode(new byte[]{}, 61)));
                        elementsView.a(null, adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), true, true);
                        // Whether it is shown depends on the ad's app-elements flag, but it is
                        // filled with data either way.
                        elementsView.setVisibility(!adInfo.isUseAppElements() ? View.GONE : View.VISIBLE);
                        // Both item callbacks pass their url to openWebView without dismissing the
                        // ad.
                        elementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                            @Override
                            public void a(View view, String url) {
                                openWebView(url);
                            }

                            @Override
                            public void b(View view, String url) {
                                openWebView(url);
                            }
                        });
                    }

                    setClickListener(imgPictureView, createClickListener());
                    setClickListener(txtAdMarkView, createClickListener());
                    setClickListener(txtBrandView, createClickListener());
                    setClickListener(txtSummaryView, createClickListener());
                    setClickListener(containerView, createClickListener());
                    setClickListener(btnInstalView, createClickListener());
                    // The skip view reports CLOSE rather than CLICK and skips the click check, but
                    // it dismisses the ad just the same.
                    setClickListener(txtSkipCountdownView, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportEvent(AdEvent.CLOSE);
                            dismissAd();
                        }
                    });

                    // Updates the skip label every second; the shown value never drops below zero.
                    countDownTimer.start(1000L, 1000L, new Runnable() {
                        @Override
                        public void run() {
                            if (countdown <= 0) {
                                countdown = 0;
                            }
                            if (txtSkipCountdownView != null) {
                                txtSkipCountdownView.setCountDown(String.valueOf(countdown));
                            }
                            --countdown;
                        }
                    });
                    // Fade-in also starts the display timeout. View and show are reported only
                    // once the whole layout has been bound without throwing.
                    fadeInView(SplashAdView.this.container);
                    reportEvent(AdEvent.VIEW);
                    reportShow();
                } catch (Exception e) {
                    SdkLogger.errorWithThrowable(KeyedStringDecoder.decode(new byte[]{}, 141), ByteStringDecoder.decode(new byte[]{}, 23), e);
                    notifyLoadError(MimoAdError.ERROR_3001);
                    if (adListener != null) {
                        adListener.onAdRenderFailed();
                    }
                }
            }
        });
    }

    /**
     * Can be reached from a click, the skip view or the timeout. onAdDismissed fires right away,
     * while the views are removed only after the fade-out ends.
     */
    public final void dismissAd() {
        SdkLogger.debug(ByteStringDecoder.decode(new byte[]{}, 175), ByteStringDecoder.decode(new byte[]{}, 191));
        fadeOutAndRemove();
        if (adListener != null) {
            adListener.onAdDismissed();
        }
    }

    /**
     * Does nothing for a null target. A running animation is cancelled before the same animator is
     * pointed at the new target, so only one view pulses at a time.
     */
    public final void startViewTracking(View target) {
        if (target != null) {
            if (viewTracker != null && viewTracker.isRunning()) {
                viewTracker.cancel();
            }
            if (viewTracker == null) {
                viewTracker = new PulseAnimator(false);
            }
            viewTracker.animate(target);
            viewTracker.start();
        }
    }

    /**
     * Needs adInfo to be set, which is why only the main-thread render task in showAd calls it.
     * The analytics event is sent before onAdShow.
     */
    public final void reportShow() {
        SdkLogger.debug(KeyedStringDecoder.decode(new byte[]{}, 127), KeyedStringDecoder.decode(new byte[]{}, 184));
        AnalyticsTracker.trackAdEvent(adInfo.getUpId(), adInfo, KeyedStringDecoder.decode(new byte[]{}, 196),
                ByteStringDecoder.decode(new byte[]{}, 234), loadStartTime, "");
        if (adListener != null) {
            adListener.onAdShow();
        }
    }


}
