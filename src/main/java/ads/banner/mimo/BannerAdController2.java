/*
 * Drives one banner slot. loadAd stores the ad, then builds a BannerAdView on the main thread.
 * That view calls back into this controller, its BannerListener, when it is shown, clicked or
 * closed. onBannerShown puts the view into the caller's container and scales it. It also adds a
 * ShownView and an ExposureTracker whose onAdShow sends the VIEW report. renderAd replaces the ad
 * by building a second view with animateIn set, so attachView slides it in. loadAd must run before
 * renderAd, because renderAd needs container and adView to be set.
 */
package ads.banner.mimo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adsdk.core.engine.internal.components.click.AdClickHandler;
import ads.overlay.ExposureTracker;
import ads.event.tracking.AdMonitorReporter;
import ads.event.tracking.TouchParams;
import ad.support.ViewUtils;
import ad.support.Logger2;
import app.analytics.report.AnalyticsTracker;
import ads.reflect.ThreadState;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import text.codec.runtime.support.decode.StringDecoder;
import text.codec.runtime.support.decode.TextDecoder;

import app.ad.banner.BannerAdView;
import ui.core.common.base.widget.shown.ShownView;

import java.math.BigDecimal;

public class BannerAdController2 implements BannerAdView.BannerListener, ShownView.OnShownListener {
  public AdMonitorReporter<BaseAdInfo> eventReporter;
  public AdClickHandler<BaseAdInfo> clickHandler;
  public BaseAdInfo adInfo;
  public BannerAd.BannerInteractionListener interactionListener;

  /**
   * Scale for the banner root, clamped in attachView to the range 0.01 to 1 before it is applied.
   */
  public float scale;
  public ViewGroup container;
  public BannerAdView adView;
  public Context context;
  public Handler mainHandler;
  public ShownView shownView;
  /**
   * Runnable posted on mainHandler. onPause and destroy remove it and onResume posts it again, so
   * a pause drops a queued exposure check and a resume queues it once more.
   */
  public ExposureTracker shownTracker;
  /**
   * Set at each loadAd and passed as the load time to the analytics events from onBannerShown and
   * onClose.
   */
  public long loadTimeMillis = 0;
  /**
   * False until the first renderAd; once true, every later attachView slides the view in instead
   * of swapping it directly.
   */
  public boolean animateIn;

  public BannerAdController2(Context context, AdMonitorReporter<BaseAdInfo> eventReporter) {
    // Only the application context is kept; the activity given to loadAd is handed to adInfo
    // instead.
    this.context = context.getApplicationContext();
    this.eventReporter = eventReporter;
    // View creation and exposure checks are posted to this main-thread handler, because views must
    // be built and changed on the UI thread.
    mainHandler = new Handler(Looper.getMainLooper());
    clickHandler = new AdClickHandler<>(this.context, eventReporter);
  }

  public void loadAd(final Activity activity, BaseAdInfo adInfo, ViewGroup container, float scale,
      BannerAd.BannerInteractionListener interactionListener) {
    loadTimeMillis = System.currentTimeMillis();
    Logger2.debug(TextDecoder.decode(new byte[]{}, 66), TextDecoder.decode(new byte[]{}, 196));
    this.adInfo = adInfo;
    this.interactionListener = interactionListener;
    // With no ad, failRender sends error 2001 and clears the listener, so nothing more reaches the
    // caller.
    if (adInfo == null) {
      failRender(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
      Logger2.error(StringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 224));
      return;
    }
    adInfo.setLaunchActivity(activity);
    this.scale = scale;
    this.container = container;
    // Posted rather than run inline, so loadAd may be called off the main thread; the finished
    // view reports back through onBannerShown, which attaches it.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          Logger2.debug(TextDecoder.decode(new byte[]{}, 4), TextDecoder.decode(new byte[]{}, 77));
          adView = new BannerAdView(context);
          adView.setViewListener(BannerAdController2.this);
          adView.setAdInfo(adInfo);
        } catch (Exception e) {
          // A failure while building the view is turned into onClose, which reports error 3000 to
          // the caller.
          Logger2.errorWithThrowable(TextDecoder.decode(new byte[]{}, 251), TextDecoder.decode(new byte[]{}, 54), e);
          onClose();
        }
      }
    });
  }

  public void renderAd(final BaseAdInfo adInfo) {
    Logger2.debug(StringDecoder.decode(new byte[]{}, 158), TextDecoder.decode(new byte[]{}, 166));
    // Needs a prior loadAd (container) and a built adView; otherwise it logs which of the three is
    // null and does nothing.
    if (container == null || adInfo == null || adView == null) {
      Logger2.error(TextDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 96) + (container == null)
          + StringDecoder.decode(new byte[]{}, 101) + (adInfo == null)
          + StringDecoder.decode(new byte[]{}, 82) + (adView == null));
      return;
    }

    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          // Set before the view is built, so attachView, reached later through onBannerShown,
          // animates the replacement.
          animateIn = true;
          // The current adView stays until the new view has slid in
          BannerAdView bannerAdView = new BannerAdView(context);
          bannerAdView.setViewListener(BannerAdController2.this);
          bannerAdView.setAdInfo(adInfo);
          BannerAdController2.this.adInfo = adInfo;
        } catch (Exception e) {
          Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 232), TextDecoder.decode(new byte[]{}, 225), e);
          onClose();
        }
      }
    });
  }

  /**
   * Drops queued exposure checks, empties the container and unregisters the click handler's
   * receivers; interactionListener is left as it is.
   */
  public void destroy() {
    Logger2.debug(TextDecoder.decode(new byte[]{}, 54), TextDecoder.decode(new byte[]{}, 124));
    if (shownTracker != null) {
      mainHandler.removeCallbacks(shownTracker);
    }
    if (container != null) {
      container.removeAllViews();
    }
    clickHandler.unregisterReceivers();
    adView = null;
  }

  public final void attachView(BannerAdView adView) {
    Logger2.debug(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 172));
    // -1 is MATCH_PARENT, so the banner fills the container both ways.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
    if (!animateIn) {
      container.removeAllViews();
      container.addView(adView, layoutParams);
    } else {
      // The new view starts one screen width to the right, off screen, and slideIn brings its
      // translation back to 0.
      adView.setTranslationX(ThreadState.getScreenWidth(context));
      container.removeAllViews();
      container.addView(adView, layoutParams);

      slideIn(adView);
    }

    // Clamping example: 1.5 compares above 1 and becomes 1; -0.2 compares below 0 and becomes
    // 0.01; 0.7 and exactly 0 pass unchanged.
    BigDecimal bigDecimal = BigDecimal.valueOf(scale);
    BigDecimal bigDecimal0 = BigDecimal.valueOf(0);
    BigDecimal bigDecimal1 = BigDecimal.valueOf(1);

    if (bigDecimal.compareTo(bigDecimal0) < 0) {
      scale = 0.01F;
    }
    if (bigDecimal.compareTo(bigDecimal1) > 0) {
      scale = 1;
    }
    if (adView.getBannerRoot() != null) {
      adView.getBannerRoot().setScaleX(scale);
      adView.getBannerRoot().setScaleY(scale);
    }
  }

  /**
   * Reports a render failure once: the listener is cleared after onRenderFail, and every later use
   * of it checks for null first.
   */
  public final void failRender(int errorCode, String errorMsg) {
    String message = TextDecoder.decode(new byte[]{}, 115) + errorCode
        + StringDecoder.decode(new byte[]{}, 139) + errorMsg;
    Logger2.error(StringDecoder.decode(new byte[]{}, 252), message);
    if (interactionListener != null) {
      interactionListener.onRenderFail(errorCode, errorMsg);
      interactionListener = null;
    }
  }

  /**
   * Returns the first direct child that is a ShownView, or null; deeper descendants are not
   * searched.
   */
  public ShownView findShownView(ViewGroup adView) {
    ShownView shownView = null;
    for (int i = 0; i < adView.getChildCount(); i++) {
      View child = adView.getChildAt(i);
      if (child instanceof ShownView) {
        shownView = (ShownView) child;
        break;
      }
    }
    return shownView;
  }

  @Override
  public void onBannerShown(BannerAdView adView) {
    Logger2.debug(StringDecoder.decode(new byte[]{}, 180), TextDecoder.decode(new byte[]{}, 224));
    AnalyticsTracker.trackAdEvent(adInfo.getUpId(), adInfo, StringDecoder.decode(new byte[]{}, 90),
        TextDecoder.decode(new byte[]{}, 203), loadTimeMillis, "");
    if (container != null) {
      attachView(adView);

      // A ShownView left from an earlier show is removed first, so repeated shows do not stack
      // exposure watchers in the container.
      shownView = findShownView(container);
      if (shownView != null) {
        container.removeView(shownView);
      }

      shownView = new ShownView(container);
      // The tracker watches the container through the main handler; its onAdShow calls
      // reportShown, which sends the VIEW event and onAdShow.
      shownTracker = new ExposureTracker(mainHandler, container, new ExposureTracker.ExposureListener() {

        @Override
        public void onAdShow() {
          reportShown();
        }
      });
      shownView.setOnShownListener(this);
      container.addView(shownView);
    }
    // onRenderSuccess is sent even when container is null and nothing was attached.
    if (interactionListener != null) {
      interactionListener.onRenderSuccess();
    }
  }

  @Override
  public void onClose() {
    // Unlike failRender, this keeps interactionListener set, so it can report error 3000 more than
    // once.
    Logger2.error(StringDecoder.decode(new byte[]{}, 202), TextDecoder.decode(new byte[]{}, 49));
    AnalyticsTracker
        .trackAdEvent(adInfo.getUpId(), adInfo, TextDecoder.decode(new byte[]{}, 138),
            StringDecoder.decode(new byte[]{}, 52), loadTimeMillis, StringDecoder.decode(new byte[]{}, 115));

    if (interactionListener != null) {
      interactionListener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
    }
  }

  @Override
  public void onButtonClick() {
    // Order matters: the CLOSE event and onAdDismiss go out before destroy empties the container
    // and drops adView.
    Logger2.debug(TextDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 204));
    eventReporter.reportEventAsync(AdEvent.CLOSE, adInfo, null);
    notifyDismiss();
    destroy();
  }

  public ViewGroup getContainer() {
    return container;
  }

  @Override
  public void onBannerClick(View adView, TouchParams params) {
    // Clicks that the click handler rejects for this area return before any report, so CLICK
    // events and onAdClick follow only allowed clicks.
    ClickAreaType clType = ViewUtils.getClickAreaType(adView);
    if (!clickHandler.checkClickAllowed(adInfo, clType)) {
      return;
    }
    Logger2.debug(TextDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 118));
    eventReporter.reportEventAsync(AdEvent.CLICK, adInfo, params);
    clickHandler.onAdClick(adInfo, clType);
    notifyClick();
  }

  public final void reportShown() {
    Logger2.debug(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 232));
    eventReporter.reportEvent(AdEvent.VIEW, adInfo);
    if (interactionListener != null) {
      interactionListener.onAdShow();
    }
  }

  public final void slideIn(final BannerAdView bannerAdView) {
    Logger2.debug(StringDecoder.decode(new byte[]{}, 195), TextDecoder.decode(new byte[]{}, 63));

    // With no current view there is nothing to slide out, so the new view keeps its off-screen
    // translation and adView is not replaced.
    if (this.adView == null) {
      Logger2.error(TextDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 45));
      return;
    }

    // Both animations use the screen width: on a 1080-pixel screen the old view moves from its
    // offset to -1080 while the new one goes from 1080 to 0.
    int width = ThreadState.getScreenWidth(context);

    // The current view slides out to the left while the new one slides in from the right
    Animator animator1 = ObjectAnimator
        .ofFloat(this.adView, TextDecoder.decode(new byte[]{}, 55), this.adView.getTranslationX(), -width);

    Animator animator2 = ObjectAnimator
        .ofFloat(bannerAdView, StringDecoder.decode(new byte[]{}, 236), width, 0);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animator1, animator2);

    animatorSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // When the slide ends, the old view's animations stop and the new view becomes adView, so
        // the next renderAd slides it out in turn.
        if (adView != null) {
          adView.stopAnimations();
        }
        adView = bannerAdView;
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        // A cancelled slide still hands adView to the new view, but the old view's animations are
        // not stopped.
        adView = bannerAdView;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    animatorSet.start();
  }

  public final void notifyClick() {
    Logger2.debug(TextDecoder.decode(new byte[]{}, 108), TextDecoder.decode(new byte[]{}, 255));
    if (interactionListener != null) {
      interactionListener.onAdClick();
    }
  }

  public final void notifyDismiss() {
    // Clears the listener after onAdDismiss, so later callbacks such as onClose or clicks no
    // longer reach the caller.
    Logger2.debug(StringDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 202));
    if (interactionListener != null) {
      interactionListener.onAdDismiss();
      interactionListener = null;
    }
  }

  @Override
  public void onPause() {
    Logger2.debug(StringDecoder.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 35));
    // Removes a queued tracker run so that exposure is not checked while paused.
    if (shownTracker != null) {
      mainHandler.removeCallbacks(shownTracker);
    }
  }

  @Override
  public void onResume() {
    Logger2.debug(TextDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 114));
    if (shownTracker != null) {
      // Removing before posting keeps at most one run of this tracker queued on the handler.
      mainHandler.removeCallbacks(shownTracker);
      mainHandler.post(shownTracker);
    }
  }
}
