/*
 * Runs one banner ad slot. loadAd stores the ad, activity, container, scale and listener, then
 * builds and binds a BannerAdView2 on the main thread with this controller as its listener.
 * Results come back through onShown, onLoadFailed, onAreaClick and onClose. onShown places the
 * banner in the container, sliding it in when slideEnabled is set, fits its width and scale, and
 * adds a BannerShownView and an ExposureTracker that reports the view event. renderAd swaps in a
 * fresh banner only after loadAd's posted task has set bannerView. All view work goes through
 * mainHandler, which also runs the exposure task that onResume re-posts and onPause and destroy
 * cancel.
 */
package ads.banner.mimo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.banner.BannerAdView2;
import mobile.ads.sdk.ui.widget.exposure.BannerShownView;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.analytics.report.AnalyticsTracker;
import ads.sdk.core.common.internal.support.Logger;
import ad.support.ViewUtils;
import ads.reflect.DeviceUtils;
import ads.event.tracking.AdMonitorReporter;
import ads.event.tracking.TouchParams;
import ads.overlay.ExposureTracker;
import adsdk.core.engine.internal.components.click.AdClickHandler;

import java.math.BigDecimal;

public class BannerAdController implements BannerAdView2.BannerViewListener, BannerShownView.OnShownListener {
    public BaseAdInfo adInfo;
    public BannerShownView adView;
    public Context appContext;
    public BannerAdView2 bannerView;
    public ViewGroup adContainer;
    /**
     * Created in onShown and posted on mainHandler; it stays null until the first banner is shown,
     * so the pause, resume and destroy paths check for null first.
     */
    public ExposureTracker showTask;// 控制曝光
    public Handler mainHandler;
    /**
     * Starts false, so the banner from loadAd is added without animation; renderAd sets it to
     * true, so each later banner slides in over the old one.
     */
    public boolean slideEnabled;    // 支持滑动开关
    /**
     * Raw value from loadAd; addToContainer clamps it into the range 0.01 to 1 before applying it
     * to the banner root.
     */
    public float scale;            // 广告缩放比例
    public BannerAd.BannerInteractionListener interactionListener;
    public AdClickHandler<BaseAdInfo> clickHandler; // 判断并处理点击事件

    public AdMonitorReporter<BaseAdInfo> eventReporter;
    /**
     * Wall-clock milliseconds when loadAd started; passed to the analytics calls in onLoadFailed
     * and onShown.
     */
    public long loadTime = 0;

    public BannerAdController(Context appContext, AdMonitorReporter<BaseAdInfo> eventReporter) {
        // Keeps only the application context, so the controller does not hold the caller's
        // context; the activity is stored separately by loadAd.
        this.appContext = appContext.getApplicationContext();
        this.eventReporter = eventReporter;
        // Bound to the main looper so posted view work and the exposure task run on the UI thread,
        // whatever thread loadAd is called from.
        mainHandler = new Handler(Looper.getMainLooper());
        clickHandler = new AdClickHandler<>(this.appContext, eventReporter);
    }

    /**
     * Replaces the shown banner with a new one for the given ad, reusing the container and
     * activity from loadAd.
     */
    public void renderAd(final BaseAdInfo adInfo) {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 106),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 232));
        // All three must already be set: adContainer and the activity by loadAd, and bannerView
        // only once loadAd's posted runnable has run. A call made before then, or after destroy
        // nulls bannerView, is logged and dropped.
        if (adContainer == null || adInfo == null || bannerView == null) {
            Logger.error(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 96),
                    i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 123) + (adContainer == null)
                    + i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 214) + (adInfo == null)
                    + i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 31) + (bannerView == null));
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before binding so that addToContainer, reached through onShown, runs the
                    // slide animation for this banner.
                    slideEnabled = true;
                    // The new view goes into a local, not the bannerView field; slideIn moves it
                    // into the field only when the animation ends or is cancelled.
                    BannerAdView2 bannerAdView = new BannerAdView2(appContext);
                    bannerAdView.setViewListener(BannerAdController.this);
                    bannerAdView.bind(activity, adInfo);
                    // The field is updated only after bind returns, so a bind that throws leaves
                    // the previous ad in adInfo for onLoadFailed.
                    BannerAdController.this.adInfo = adInfo;
                } catch (Exception e) {
                    Logger.errorWithThrowable(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 120),
                            i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 142), e);
                    onLoadFailed();
                }
            }
        });
    }

    public Activity activity;

    /**
     * Entry point for a banner slot; must run before renderAd. The binding happens later, on the
     * main thread.
     */
    public void loadAd(Activity activity, final BaseAdInfo adInfo, ViewGroup adContainer, float scale, BannerAd.BannerInteractionListener listener) {
        loadTime = System.currentTimeMillis();
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 222),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 68));
        // Assigned before the null check, so a null ad also clears the previously stored one.
        this.adInfo = adInfo;
        this.activity = activity;
        this.interactionListener = listener;

        // A null ad fails at once with ERROR_2001 through notifyRenderFail, which also drops the
        // listener; container and scale are left unchanged.
        if (adInfo == null) {
            MimoAdError error = MimoAdError.ERROR_2001;
            notifyRenderFail(error.ERROR_CODE, error.ERROR_MSG);
            Logger.error(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 221),
                    i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 36));
            return;
        }

        // Ties the ad to the launching activity before the view is bound.
        adInfo.setLaunchActivity(activity);
        this.scale = scale;
        this.adContainer = adContainer;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 56),
                            i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 30));
                    // bannerView is assigned here on the main thread, so renderAd keeps bailing
                    // out until this runnable has run.
                    bannerView = new BannerAdView2(appContext);
                    bannerView.setViewListener(BannerAdController.this);
                    bannerView.bind(activity, adInfo);
                } catch (Exception e) {
                    Logger.errorWithThrowable(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 131),
                            i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 71), e);
                    // Any exception while building or binding the view is reported as a load
                    // failure, which tracks the event and reports ERROR_3000 to the listener.
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * Slides the current banner out to the left while the new one slides in from the right, both
     * across one screen width.
     */
    public final void slideIn(final BannerAdView2 bannerView) {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 1),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 170));
        if (this.bannerView == null) {
            Logger.error(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 44),
                    i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 196));
            return;
        }
        int screenWidth = DeviceUtils.getScreenWidth(appContext);
        // Targets the outgoing banner held in the field, animating from its current X translation
        // to minus the screen width.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this.bannerView,
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 208),
                new float[]{this.bannerView.getTranslationX(), -screenWidth});
        // Targets the incoming banner, from one screen width to zero; addToContainer has already
        // set its translation to the screen width so it starts off screen.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(bannerView,
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 24),
                new float[]{screenWidth, 0});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator1, objectAnimator2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (BannerAdController.this.bannerView != null) {
                    // Releases the outgoing banner only after a normal end, then makes the
                    // incoming one current.
                    BannerAdController.this.bannerView.release();
                }
                BannerAdController.this.bannerView = bannerView;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled animation still installs the new banner but skips releasing the old
                // one.
                BannerAdController.this.bannerView = bannerView;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        set.start();
    }

    public final void notifyAdClick() {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 239),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 205));
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    public final void notifyAdShow() {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 98),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 200));
        // Reports the view event before telling the listener, so the event is sent even when no
        // listener is set.
        eventReporter.reportEvent(AdEvent.VIEW, adInfo);
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    /**
     * Checks only the direct children of the parent and returns the first BannerShownView, or null
     * when there is none.
     */
    public BannerShownView findAdView(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof BannerShownView) {
                BannerShownView adView = (BannerShownView) child;
                return adView;
            }
        }
        return null;
    }

    public final void notifyAdDismiss() {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 101),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 88));
        if (interactionListener != null) {
            interactionListener.onAdDismiss();
            // Cleared after one call, so a dismiss is delivered at most once and later listener
            // calls on this controller go nowhere.
            interactionListener = null;
        }
    }


    /**
     * In landscape (orientation value 2) and for any template except TEMPLATE_1, hides the banner
     * until its laid-out width is known, then clamps that width and positions the download view.
     */
    public final void adjustLayout(final BannerAdView2 bannerView) {
        BannerAdTemplateType templateType = BannerAdTemplateType.typeOf(adInfo);
        if (templateType != BannerAdTemplateType.TEMPLATE_1 && activity.getResources().getConfiguration().orientation == 2) {
            bannerView.setVisibility(View.INVISIBLE);
            // Posting to the view waits for a layout pass so getWidth returns a measured size.
            bannerView.post(new Runnable() {
                @Override
                public void run() {
                    // Bounds are fixed fractions of the screen width: on a 2340 px wide screen,
                    // maxWidth is 1560 and minWidth is 1080.
                    int maxWidth = DeviceUtils.getScreenWidth(activity) * 1560 / 2340;
                    int minWidth = DeviceUtils.getScreenWidth(activity) * 1080 / 2340;

                    RelativeLayout.LayoutParams layoutParams;

                    TextView downLoadView = bannerView.getDownLoadView();
                    if (downLoadView != null) {
                        layoutParams = ((RelativeLayout.LayoutParams) downLoadView.getLayoutParams());
                        // Left margin grows linearly from 7.3 dp at minWidth to 7.3 plus 5.1 dp at
                        // maxWidth; with the 2340 screen and a 1320 px banner, (1320 minus 1080)
                        // over 480 adds half of the 5.1 dp. It uses the width before clamping, and
                        // multiplies before the integer division to keep precision.
                        layoutParams.leftMargin = DeviceUtils.dpToPx(bannerView.getContext(), 7.3f)
                                + DeviceUtils.dpToPx(bannerView.getContext(), 5.1f)
                                * (bannerView.getWidth() - minWidth) / (maxWidth - minWidth);
                        layoutParams.rightMargin = DeviceUtils.dpToPx(bannerView.getContext(), 10.9f);
                        downLoadView.setLayoutParams(layoutParams);
                    }
                    ViewGroup.LayoutParams params = bannerView.getLayoutParams();
                    // Widths between the bounds keep their current layout width; only widths
                    // outside the range are changed.
                    if (bannerView.getWidth() > maxWidth) {
                        params.width = maxWidth;
                    } else if (bannerView.getWidth() < minWidth) {
                        params.width = minWidth;
                    }

                    bannerView.setLayoutParams(params);
                    bannerView.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    @Override
    public void onResume() {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 84),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 191));
        // Removing first stops two copies of the exposure task from being queued at once.
        if (showTask != null) {
            mainHandler.removeCallbacks(showTask);
            mainHandler.post(showTask);
        }
    }

    @Override
    public void onPause() {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 27),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 238));
        if (showTask != null) {
            // Only cancels the queued task; the tracker object is kept so onResume can post it
            // again.
            mainHandler.removeCallbacks(showTask);
        }
    }

    public void destroy() {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 194),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 250));
        if (showTask != null) {
            mainHandler.removeCallbacks(showTask);
        }
        // Clears the container, including the BannerShownView added in onShown.
        if (adContainer != null) adContainer.removeAllViews();
        clickHandler.unregisterReceivers();
        // With bannerView null, renderAd refuses to run until loadAd creates a new one.
        bannerView = null;
    }

    @Override
    public void onLoadFailed() {
        Logger.error(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 223),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 133));
        // Reads adInfo, which holds the ad whose bind failed or the last one set, along with
        // loadTime, for the failure event.
        AnalyticsTracker.trackAdEvent(adInfo.getUpId(), adInfo,
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 115),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 9), loadTime,
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 237));
        if (interactionListener != null) {
            // Unlike notifyRenderFail, this path keeps the listener, so a later successful render
            // can still be reported.
            MimoAdError error = MimoAdError.ERROR_3000;
            interactionListener.onRenderFail(error.ERROR_CODE, error.ERROR_MSG);
        }
    }


    @Override
    public void onClose() {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 87),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 57));
        // Order matters: the close event and the dismiss reach the listener before destroy clears
        // the container and cancels the exposure task.
        eventReporter.reportEventAsync(AdEvent.CLOSE, adInfo, null);
        notifyAdDismiss();
        destroy();
    }

    @Override
    public void onAreaClick(View view, TouchParams touchParams) {
        ClickAreaType clickAreaType = ViewUtils.getClickAreaType(view);
        // A click the handler rejects for this area is ignored: no event, no click handling, no
        // listener call.
        if (!clickHandler.checkClickAllowed(adInfo, clickAreaType)) {
            return;
        }
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 89),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 139));
        // The click event is reported with the touch parameters before the handler acts on the
        // click and the listener is told.
        eventReporter.reportEventAsync(AdEvent.CLICK, adInfo, touchParams);
        clickHandler.onAdClick(adInfo, clickAreaType);
        notifyAdClick();
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public final void addToContainer(final BannerAdView2 bannerView) {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 209),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 140));
        // The banner fills the container and is centred horizontally inside it.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        if (!slideEnabled) {
            adContainer.removeAllViews();
            adContainer.addView(bannerView, lp);
        } else {
            // The offset is set before the view is added, so its first frame is drawn off screen
            // instead of flashing in place before slideIn starts.
            bannerView.setTranslationX(DeviceUtils.getScreenWidth(appContext));
            adContainer.removeAllViews();
            adContainer.addView(bannerView, lp);
            slideIn(bannerView);
        }

        //调整横屏
        adjustLayout(bannerView);

        //缩放广告模块
        BigDecimal sc = BigDecimal.valueOf(scale);
        // The comparisons use the original scale: below 0 becomes 0.01 and above 1 becomes 1, so
        // 1.5 gives 1 and -0.2 gives 0.01, while exactly 0 is left at 0.
        BigDecimal MINI_SZIE = BigDecimal.valueOf(0.0);
        BigDecimal MIN_MAX_SZIE = BigDecimal.valueOf(1);

        if (sc.compareTo(MINI_SZIE) < 0) {
            scale = 0.01f;
        }

        if (sc.compareTo(MIN_MAX_SZIE) > 0) {
            scale = 1f;
        }

        // The scale applies to the banner's inner root view rather than the banner view, so the
        // container layout is unchanged.
        if (bannerView.getBannerRoot() != null) {
            bannerView.getBannerRoot().setScaleX(scale);
            bannerView.getBannerRoot().setScaleY(scale);
        }
    }

    public final void notifyRenderFail(int errorCode, String errorMsg) {
        String msg = i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 204) + errorCode
                + i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 208) + errorMsg;
        Logger.error(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 89), msg);
        if (interactionListener != null) {
            interactionListener.onRenderFail(errorCode, errorMsg);
            // The listener is dropped after a render failure, so no later callback from this
            // controller reaches it.
            interactionListener = null;
        }
    }

    @Override
    public void onShown(final BannerAdView2 adView2) {
        Logger.debug(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 173),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 230));
        AnalyticsTracker.trackAdEvent(adInfo.getUpId(), adInfo,
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 238),
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 210), loadTime, "");
        // Without a container the banner is never placed and no exposure tracking starts, yet
        // onRenderSuccess below is still called.
        if (adContainer != null) {
            addToContainer(adView2);
            // Removes any earlier BannerShownView so each shown banner has exactly one exposure
            // view in the container.
            adView = findAdView(adContainer);
            if (null != adView) {
                adContainer.removeView(adView);
            }

            adView = new BannerShownView(adContainer);
            // The tracker watches the container and calls notifyAdShow, which reports the view
            // event and onAdShow; onResume posts it, and onPause and destroy cancel it.
            showTask = new ExposureTracker(mainHandler, adContainer, new ExposureTracker.ExposureListener() {
                @Override
                public void onAdShow() {
                    notifyAdShow();
                }
            });

            adView.setOnShownListener(this);
            adContainer.addView(adView);
        }
        if (interactionListener != null) {
            interactionListener.onRenderSuccess();
        }
    }
}
