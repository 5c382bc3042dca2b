/*
 * Renders an HTML template ad into a host ViewGroup and reports its lifecycle. render stores the
 * ad, the container and the listener, then on the main thread replaces the container's children
 * with a WebContentView loaded from the ad's H5 template, and reports a show. The page calls back
 * through the TemplateAdCallback built by createCallback, which sends dismiss, area-click, privacy
 * and permission actions to the event reporter, the click handler, the listener or openWebPage.
 * The fields set by render are read by every later report and callback, so render has to run
 * first.
 */
package ad.sdk.core.base.internal.template.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ad.template.web.WebContentView;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.analytics.report.AnalyticsTracker;
import app.event.config.SdkCore;
import ad.support.AppContext;
import ad.sdk.core.base.internal.support.Logger;
import ad.support.ThreadUtils;
import ad.support.ViewActivities;

import adsdk.core.engine.internal.components.store.ActivityUtils;
import adsdk.core.engine.internal.components.click.AdClickHandler;
import ads.event.tracking.AdMonitorReporter;
import strings.runtime.codec.core.util.StringDecoder;
import strings.runtime.codec.core.util.StringDecoder2;

/**
 * 模板广告渲染与跟踪,负责展示,点击,消失等,
 * 直接加载h5模板.
 */
public class ActivityTracker {
    /**
     * Set by render and read by the show, failure and click reports and by openWebPage.
     */
    public BaseAdInfo adInfo;
    public TemplateAd.TemplateAdInteractionListener adListener;
    public AdClickHandler<BaseAdInfo> clickChecker;
    public AdMonitorReporter<BaseAdInfo> eventReporter;
    public ViewGroup container;
    /**
     * Created anew on each render and set back to null when the page is dismissed.
     */
    public WebContentView templateView;
    /**
     * Wall-clock milliseconds taken when render starts, passed to analytics with both show and
     * failure records.
     */
    public long renderStartTime;

    public ActivityTracker() {
        Context context = AppContext.getContext();
        eventReporter = new AdMonitorReporter<>(context, StringDecoder.decode(new byte[]{}, 213));
        // The click handler gets the same reporter that trackEvent uses.
        clickChecker = new AdClickHandler<>(context, eventReporter);
    }

    /**
     * 摧毁
     */
    public void destroy() {
        Logger.d(StringDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 52));
        // Receivers held by the click handler are released before the views are cleared.
        if(clickChecker != null)
            clickChecker.unregisterReceivers();
        if(container != null)
            container.removeAllViews();
    }

    /**
     * 通知广告渲染失败
     */
    public final void notifyRenderError(MimoAdError error) {
        // The code and message are joined with decoded separators, and the result is used only for
        // the log line.
        String reason = StringDecoder2.decode(new byte[]{}, 130) + error.ERROR_CODE
                + StringDecoder.decode(new byte[]{}, 137) + error.ERROR_MSG;
        Logger.e(StringDecoder2.decode(new byte[]{}, 249), reason);
        AnalyticsTracker.trackAdEvent(adInfo.getUpId(), adInfo, StringDecoder.decode(new byte[]{}, 114),
                StringDecoder.decode(new byte[]{}, 138), renderStartTime, StringDecoder.decode(new byte[]{}, 41));
        // The listener gets the raw code and message, not the joined reason.
        if(adListener != null)
            adListener.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
    }

    public final void trackEvent(AdEvent event) {
        if(eventReporter == null)
            return;
        // Only clicks are reported asynchronously and carry the template view's event info. Every
        // other event is reported with just the ad.
        if(event == AdEvent.CLICK)
            eventReporter.reportEventAsync(event,  adInfo, templateView.getViewEventInfo());
        else
            eventReporter.reportEvent(event, adInfo);
    }

    /**
     * 上报广告展示
     */
    public final void reportShow() {
        Logger.e(StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 166));
        // Order is monitor event, then analytics record, then listener callback.
        trackEvent(AdEvent.VIEW);
        AnalyticsTracker.trackAdEvent(adInfo.getUpId(), adInfo, StringDecoder.decode(new byte[]{}, 230),
                StringDecoder2.decode(new byte[]{}, 60), renderStartTime, "");
        if(adListener != null)
            adListener.onAdShow();
    }

    /**
     * html网页通过该接口与native层回调交互
     */
    public interface TemplateAdCallback {

        /**
         * 弹窗被关闭
         */
        void onDismiss();

        /**
         * 广告被点击
         */
        void onAreaClick(String type);

        /**
         * 隐私政策被点击
         */
        void onPrivacyClick();

        /**
         * 权限声明被点击
         */
        void onPermissionClick();
    }

    public final TemplateAdCallback createCallback() {
        return new TemplateAdCallback() {
            @Override
            public void onDismiss() {
                // View removal and the close event are posted to the main thread, but
                // onAdDismissed below is called at once on the calling thread, so the listener may
                // hear of the dismiss before the view is gone.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(templateView);
                        templateView = null;
                        trackEvent(AdEvent.CLOSE);
                    }
                });

                if(adListener != null)
                    adListener.onAdDismissed();
            }

            @Override
            public void onAreaClick(String type) {
                ClickAreaType clickAreaType = ClickAreaType.typeOf(type);
                // A click that the handler rejects for this area type is dropped, with no report
                // and no listener call.
                if(!clickChecker.checkClickAllowed(adInfo, clickAreaType))
                    return;
                clickChecker.onAdClick(adInfo, clickAreaType);
                trackEvent(AdEvent.CLICK);
                if(adListener != null)
                    adListener.onAdClick();
            }

            @Override
            public void onPrivacyClick() {
                openWebPage(adInfo.getAppPrivacy());
            }

            @Override
            public void onPermissionClick() {
                openWebPage(adInfo.getAppPermission());
            }
        };
    }

    /**
     * 渲染广告.
     */
    public void render(final BaseAdInfo ad, ViewGroup container, final TemplateAd.TemplateAdInteractionListener dismissListener) {
        Logger.d(StringDecoder.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 244));
        // The timestamp is taken first, so it includes the main-thread hop below.
        this.renderStartTime = System.currentTimeMillis();
        this.container = container;
        this.adInfo = ad;
        if (ad != null) {
            // The launch activity is recorded only when an ad is given.
            adInfo.setLaunchActivity(SdkCore.getInstance().getCurrentActivity());
        }
        this.adListener = dismissListener;
        ThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                try {
                    // Old children are cleared and the view is built before the checks below, so a
                    // failed render leaves the container empty.
                    ActivityTracker.this.container.removeAllViews();
                    templateView = new WebContentView(AppContext.getContext());
                    // A null ad and an empty template both end in ERROR_3008.
                    if(ad == null) {
                        Logger.e(StringDecoder2.decode(new byte[]{}, 180), StringDecoder2.decode(new byte[]{}, 60));
                        notifyRenderError(MimoAdError.ERROR_3008);
                        return;
                    }
                    if(TextUtils.isEmpty(ad.getH5Template())) {
                        Logger.e(StringDecoder2.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 201));
                        notifyRenderError(MimoAdError.ERROR_3008);
                        return;
                    }
                    // The callback is attached before the HTML loads, so events the page fires
                    // while loading still reach this tracker.
                    templateView.setTemplateUIControllerAdListener(createCallback());
                    templateView.loadHtml(ad.getH5Template());
                    ActivityTracker.this.container.addView(templateView);
                    // The show is reported as soon as the view is added, without waiting for the
                    // page to finish loading.
                    reportShow();
                } catch (Exception e) {
                    // Any exception in rendering is sent straight to the listener as ERROR_3001,
                    // with no analytics record.
                    Logger.e(StringDecoder2.decode(new byte[]{}, 94), StringDecoder2.decode(new byte[]{}, 157), e);
                    if(adListener != null)
                        adListener.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                }
            }
        });
    }

    /**
     * 打开网页
     */
    public final void openWebPage(String url) {
        try {
            // An empty URL or a missing container does nothing.
            if(TextUtils.isEmpty(url) || container == null)
                return;
            Activity activity = ViewActivities.findActivity(container);
            // The activity is resolved from the container, and a missing or dead one stops the
            // launch.
            if(activity == null || ViewActivities.isActivityDead(activity))
                return;

            // The ad is recorded under its id, and the same id is put into the intent.
            ActivityUtils.record(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // NEW_TASK is set on the intent before the activity is started.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 180), adInfo.getId());
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 181), url);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 105), StringDecoder2.decode(new byte[]{}, 160));
            activity.startActivity(intent);
            Logger.i(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 134));
        } catch (Exception e) {
            // A failed launch is only logged, and nothing is reported or passed to the listener.
            Logger.e(StringDecoder2.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 85), e);
        }
    }
}
