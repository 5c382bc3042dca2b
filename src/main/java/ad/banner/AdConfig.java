/*
 * Loads and shows one template ad per request through the mediation template SDK, wrapping it as a
 * FeedAdItem. postShow moves the work to the main thread, loadTemplate inflates a container from
 * the current activity, and showTemplate asks the SDK for a single ad. On success the loaded item
 * is stored in adItems under the AdInfo id, and a destroy callback and a renderer are attached.
 * Later the renderer places the ad view into containers and calls showAdView, which takes the item
 * back out of adItems and starts display. Both arrays are keyed by AdInfo id, and currentAdId
 * keeps one id from being rendered twice in a row.
 */
package ad.banner;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jh.wddwwg.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import ad.sdk.core.nativead.FeedAdItem;
import ad.sdk.core.nativead.NativeAdData;
import ad.sdk.core.nativead.NativeAdFactory;
import ads.reward.slot.AdManager;
import ads.reward.slot.AdInfo;
import app.event.config.SdkCore;
import app.util.LogUtils;
import app.util.MainThread;
import app.ads.banner.core.DensityUtil.ActivityHolder;
import app.text.codec.cipher.impl.StringCipher;
import app.text.codec.cipher.impl.StringDecoder;

import java.util.List;

public class AdConfig {

    /**
     * Loaded items waiting to be shown, keyed by AdInfo id; showAdView and discardAd remove
     * entries, so each stored item is used for at most one show.
     */
    public SparseArray<FeedAdItem> adItems = new SparseArray<>();
    /**
     * Rendered ad views keyed by AdInfo id; entries are dropped by removeContainer, the destroy
     * callback and discardAd.
     */
    public SparseArray<ViewGroup> containers = new SparseArray<>();
    /**
     * Replaced on every loadTemplate call with the SDK's current activity; a null value ends that
     * request with a show failure.
     */
    public Activity activity;
    /**
     * Id of the last ad rendered; starting at -2 lets the first render of any other id go ahead.
     */
    public int currentAdId = -2;

    /**
     * The load is posted to the main thread because loadTemplate inflates views.
     */
    public void postShow(final AdInfo adInfo) {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadTemplate(adInfo);
            }
        });
    }

    /**
     * Empty hook; loaded ads are reported through AdInfo callbacks instead.
     */
    public void onAdReady(AdInfo adInfo, NativeAdData adData) {

    }

    /**
     * Always returns true, whatever arguments are passed.
     */
    public boolean canShow(String... args) {
        return true;
    }

    public void dismiss(AdInfo adid) {
        removeContainer(adid);
    }

    public final void removeContainer(AdInfo adid) {
        LogUtils.logInfo(StringCipher.decode(new byte[]{}, 238), StringCipher.decode(new byte[]{}, 18));
        // A null adid is ignored; for an id with no entry, SparseArray.get gives null and that
        // null is what ActivityHolder.remove receives.
        if (adid != null) {
            ViewGroup container = containers.get(adid.getId());
            ActivityHolder.remove(container);

            containers.remove(adid.getId());
        }
    }

    public final void showTemplate(Activity context, AdInfo adInfo, ViewGroup container) {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 52));
        // The SDK object is created and onCreate is called before load, on every show request.
        MMAdTemplate adTemplate = new MMAdTemplate(context, adInfo.getAdUnitId());
        adTemplate.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        // The request asks for one ad, sized 1080 by 1920.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.adCount = 1;
        container.setPadding(1, 1, 1, 1);
        // The SDK renders into this container, which also becomes the item's main view below.
        adConfig.setTemplateContainer(container);
        adTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> templateAds) {
                // The request is marked finished before the result is checked, so this happens for
                // both empty and filled results.
                adInfo.onRequestFinished();
                // Only the first ad is used; a null or empty list or a null first entry is
                // reported as a load failure.
                if (templateAds != null && templateAds.size() > 0 && templateAds.get(0) != null) {
                    final MMTemplateAd mmTemplateAd = templateAds.get(0);
                    // The icon comes from a bundled drawable, copied as a mutable RGB_565 bitmap.
                    FeedAdItem feedAdItem = new FeedAdItem(SdkCore.getInstance().getApplication(), adInfo);
                    // 设置ICon图片
                    feedAdItem.setIconImage(
                            BitmapFactory.decodeResource(
                                SdkCore.getInstance().getApplication().getResources(),
                                    R.drawable.mi_adlogo).copy(Bitmap.Config.RGB_565, true));
                    // The template ad is kept as the tag so showAdView can read it back when the
                    // item is rendered.
                    feedAdItem.setTag(mmTemplateAd);
                    feedAdItem.setAdType(StringDecoder.decode(new byte[]{}, 146));
                    feedAdItem.setMainView(container);
                    // The item must be stored before notifyAdLoaded, because a render triggered
                    // from that notification reaches showAdView, which reads it here.
                    adItems.put(adInfo.getId(), feedAdItem);
                    // The destroy callback and renderer are attached before listeners are
                    // notified, so a caller can render or destroy right away.
                    setDestroyCallback(adInfo, mmTemplateAd);
                    registerView(adInfo, feedAdItem);
                    adInfo.notifyAdLoaded(feedAdItem);
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 29),
                            StringCipher.decode(new byte[]{}, 216) + adInfo.getId());
                } else {
                    LogUtils.logVerbose(StringCipher.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 235));
                    adInfo.notifyLoadFailed(
                            StringCipher.decode(new byte[]{}, 182), StringCipher.decode(new byte[]{}, 149), "", "");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // The log text joins errorCode, externalErrorCode and errorMessage with decoded
                // separators.
                String message = StringCipher.decode(new byte[]{}, 211) + error.errorCode
                        + StringCipher.decode(new byte[]{}, 211)
                        + error.externalErrorCode + StringDecoder.decode(new byte[]{}, 229) + error.errorMessage;
                LogUtils.logVerbose(StringCipher.decode(new byte[]{}, 28), message);
                adInfo.notifyLoadFailed(
                        StringDecoder.decode(new byte[]{}, 154),
                        "",
                        String.valueOf(error.errorCode),
                        StringCipher.decode(new byte[]{}, 12) + error.externalErrorCode
                                + StringDecoder.decode(new byte[]{}, 13) + error.errorMessage);
                // A failed load also drops any container stored for this id.
                removeContainer(adInfo);
            }
        });
    }

    /**
     * A position id equal to one decoded constant leaves the layout untouched. Otherwise, unless
     * this is a landscape request, the position's container is stretched to MATCH_PARENT in both
     * dimensions.
     */
    public final void fillContainer(AdInfo adInfo) {
        String posId = adInfo.getPositionId();
        if (StringCipher.decode(new byte[]{}, 161).equals(posId)) {
            return;
        }

        if (!isLandscapeRequest(adInfo)) {
            FrameLayout adContainer = AdManager.getInstance().getContainer(posId);
            ViewGroup.LayoutParams param = adContainer.getLayoutParams();
            // The container's layout params must be FrameLayout.LayoutParams, or this cast throws.
            FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) param;
            containerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            adContainer.setLayoutParams(containerParams);
        }

    }

    /**
     * True only when the ad tag contains a decoded marker and the current activity is in
     * landscape; both the tag and the current activity must be non-null.
     */
    public final boolean isLandscapeRequest(AdInfo adInfo) {
        String tag = adInfo.getTag();
        int orientation = SdkCore.getInstance().getCurrentActivity().getResources().getConfiguration().orientation;
        return tag.contains(StringCipher.decode(new byte[]{}, 91)) && orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * 开始显示
     */
    public final void loadTemplate(final AdInfo adInfo) {
        activity = SdkCore.getInstance().getCurrentActivity();
        if (activity == null) {
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 151));
            adInfo.notifyShowFailed(
                    StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 101), "", "");
            return;
        }
        String adUnionId = adInfo.getAdUnitId();
        String message = StringDecoder.decode(new byte[]{}, 88) + adUnionId;
        LogUtils.logInfo(StringCipher.decode(new byte[]{}, 208), message);

        // The layout is inflated without a parent and only the child with id cwx is passed on as
        // the container; nothing here attaches it to the activity.
        final ViewGroup container =
                (ViewGroup) activity.getLayoutInflater().inflate(R.layout.mi_template_msg, null, false)
                        .findViewById(R.id.cwx);
        showTemplate(activity, adInfo, container);
    }

    /**
     * On destroy, the rendered view entry is removed first, then the template ad is destroyed.
     */
    public final void setDestroyCallback(final AdInfo adInfo, final MMTemplateAd mmTemplateAd) {
        adInfo.setDestroyCallback(new AdInfo.AdRequestCallback() {
            @Override
            public void onDestroy() {
                if (adInfo != null) {
                    containers.remove(adInfo.getId());
                }
                if (mmTemplateAd != null) {
                    mmTemplateAd.destroy();
                }
            }
        });
    }

    public final void registerView(final AdInfo adInfo, final FeedAdItem feedAdItem) {
        feedAdItem.setRenderer(
                new NativeAdData.Renderer() {
                    @Override
                    public void render(
                            NativeAdFactory nativeAdFactory,
                            List<View> clickViews,
                            FrameLayout.LayoutParams adLayoutParams) {
                        // Repeated render calls for the id already in currentAdId return at once,
                        // so fillContainer, containers and showAdView run once per consecutive id;
                        // a different id in between resets this.
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 124), StringCipher.decode(new byte[]{}, 114));
                        // Each ad is only attached and shown once
                        if (currentAdId != adInfo.getId()) {
                            fillContainer(adInfo);
                        } else {
                            return;
                        }

                        // The id is recorded only after fillContainer, before the view is stored
                        // and shown.
                        currentAdId = adInfo.getId();
                        // The factory's ad view, not the inflated template container, is what gets
                        // stored in containers.
                        ViewGroup adView = (ViewGroup) nativeAdFactory.getAdView();
                        containers.put(
                                adInfo.getId(),
                                adView);
                        showAdView(adInfo, adView);
                    }
                });
    }

    /**
     * Expects the item stored by the load callback for this id; removing it here means a second
     * show for the same id would find no item.
     */
    public final void showAdView(final AdInfo adInfo, ViewGroup container) {
        LogUtils.logInfo(StringCipher.decode(new byte[]{}, 59), StringCipher.decode(new byte[]{}, 135));
        FeedAdItem feedAdItem = adItems.get(adInfo.getId());
        adItems.remove(adInfo.getId());
        MMTemplateAd mmTemplateAd = (MMTemplateAd) feedAdItem.getTag();
        // A new listener is created per show and bound to this AdInfo, so its events reach that
        // request.
        mmTemplateAd.showAd(new TemplateInteractionListener(this, adInfo));
    }

    /**
     * A null adInfo throws inside the try and is silently ignored, as is any other exception.
     */
    public void discardAd(AdInfo adInfo) {
        try {
            int id = adInfo.getId();
            adItems.remove(id);
            containers.remove(id);
        } catch (Exception e) {
        }
    }
}
