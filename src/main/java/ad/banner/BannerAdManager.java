/*
 * Loads, shows and tears down bottom-anchored banner ads through the mediation SDK's MMAdBanner,
 * reporting each outcome through the AdInfo callbacks. initialize sizes adWidth from the screen,
 * and loadBanner (directly or via loadBannerDelayed) builds a container, requests an ad and passes
 * the first result to showBannerAd. Three SparseArrays keyed by AdInfo id hold the shared state:
 * banners and layouts track live loaders and their containers, and cachedAds holds ads set aside
 * by storeAd. releaseAd and releaseAll detach containers and drop entries, and initialize should
 * run before any load because adWidth sizes the view.
 */
package ad.banner;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import ads.reward.slot.AdInfo;
import ads.reward.slot.ActivityBridge;
import app.network.util.ImageOptionsUtils;
import app.ads.banner.core.DensityUtil.ActivityHolder;
import app.event.config.SdkCore;
import app.util.AdCacheLimits;
import app.util.DeviceInfo3;
import app.util.DelayedTasks;
import app.util.LogUtils;
import sdk.core.ads.stats.report.AdStatsReporter;
import sdk.text.strings.codec.decode.StringDecoder;
import sdk.text.strings.codec.decode.StringDecoder2;

import java.util.List;

public class BannerAdManager {

    /**
     * Read as dp, since loadBanner converts it with dpToPx; initialize sets it to the smaller
     * screen dimension.
     */
    public int adWidth;
    /**
     * Loader per AdInfo id, removed again by storeAd, releaseAd or releaseAll.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<MMAdBanner>();
    /**
     * Container per AdInfo id; entries are detached from their parent view before removal.
     */
    public SparseArray<FrameLayout> layouts = new SparseArray<FrameLayout>();
    // 缓存的banner
    public SparseArray<AdInfo> cachedAds = new SparseArray<AdInfo>();

    // 加载广告延时的时长
    public int delayMillis = 0;

    /**
     * 加载banner广告
     *
     * @param adInfo 广告信息
     * @param activityBridge 广告位的宿主
     */
    public void loadBanner(final AdInfo adInfo, final ActivityBridge activityBridge) {
        final Activity activity = activityBridge.getActivity();

        // With no activity the load fails at once and nothing is put in the maps.
        if(activity == null) {
            // 宿主未初始化好
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 229));
            adInfo.onFailed(StringDecoder2.decode(new byte[]{}, 68), StringDecoder2.decode(new byte[]{}, 93), "", "");
            return;
        }

        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 29));

        MMAdConfig mmAdConfig = new MMAdConfig();
        // The container fills the width, wraps its height and sits at the bottom centre.
        FrameLayout frameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        frameLayout.setLayoutParams(layoutParams);
        // The container goes to the bridge before the load starts; the same view is set as the
        // banner container below.
        activityBridge.handleAction(frameLayout, StringDecoder2.decode(new byte[]{}, 245));
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 100;
        mmAdConfig.viewWidth = ImageOptionsUtils.dpToPx(activity, adWidth);
        // Multiplying before dividing keeps precision: a viewWidth of 1080 px gives 1080 * 54 /
        // 360 = 162 px, whereas 54 / 360 alone would be 0.
        mmAdConfig.viewHeight = mmAdConfig.viewWidth * 54 / 360; // 横幅Banner比例：360*54

        mmAdConfig.setBannerContainer(frameLayout);
        mmAdConfig.setBannerActivity(activity);

        // A new loader is created for every call, keyed by placement id, and onCreate runs before
        // load.
        final MMAdBanner mmAdIcon = new MMAdBanner(activity, adInfo.getPlacementId());
        mmAdIcon.onCreate();
        mmAdIcon.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 205) +error.errorCode+StringDecoder2.decode(new byte[]{}, 174)+error.externalErrorCode+StringDecoder.decode(new byte[]{}, 115)+error.errorMessage);
                // The SDK error code becomes the third argument; the external code and message are
                // joined into the fourth.
                adInfo.onFailed(StringDecoder2.decode(new byte[]{}, 132), "", ""+error.errorCode, StringDecoder.decode(new byte[]{}, 140)+error.externalErrorCode+StringDecoder.decode(new byte[]{}, 101)+error.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // onLoaded is always reported first, and the state check then decides between
                // showing the ad and reporting a failure.
                adInfo.onLoaded();

                if(adInfo.getState() == AdInfo.STATE_LOADING)
                {
                    if (list == null || list.size() <= 0) {
                        // 无广告返回
                        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 243), StringDecoder2.decode(new byte[]{}, 213));
                        adInfo.onFailed(StringDecoder.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 227), "", "");
                    } else {
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 142));
                        // Only the first returned ad is shown; any others are ignored.
                        MMBannerAd ad = list.get(0);
                        showBannerAd(adInfo, ad);
                    }
                } else {
                    adInfo.onFailed(StringDecoder2.decode(new byte[]{}, 115), StringDecoder2.decode(new byte[]{}, 77), "", "");
                }
            }
        });

        // 放入缓存哈希对，方便对该对象进行控制
        banners.put(adInfo.getId(), mmAdIcon);
        // Both maps use the same id so releaseAd can find the loader and the container together.
        layouts.put(adInfo.getId(), frameLayout);
    }

    public final void showBannerAd(final AdInfo adInfo, MMBannerAd mmBannerAd) {
        // 配置回调函数
        mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 78));
                adInfo.onClicked();
            }

            @Override
            public void onAdDismissed() {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 166));
                adInfo.onClosed();
            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMsg) {
                LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 75), StringDecoder2.decode(new byte[]{}, 105));
                // A render failure is reported as a failure and then as a close.
                adInfo.onFailed(StringDecoder2.decode(new byte[]{}, 32), "", ""+errorCode, errorMsg);
                adInfo.onClosed();
            }

            @Override
            public void onAdShow() {
                // The stats report runs after onShown, so it sees the shown state.
                adInfo.onShown();
                AdStatsReporter.reportAdInfo(adInfo);

                // 缓存中与当前广告 id 相同的banner重新存储并置为关闭
                for (int i = 0; i < cachedAds.size(); i++) {
                    // Each cached ad sharing the shown ad's id goes through storeAd, which
                    // releases every live banner and closes that cached ad.
                    int key = cachedAds.keyAt(i);
                    AdInfo ad = cachedAds.get(key);
                    if (ad.getId() == adInfo.getId()) {
                        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 140), StringDecoder2.decode(new byte[]{}, 179)+key);
                        storeAd(ad);
                    }
                }
                // The cache is emptied whether or not any id matched.
                cachedAds.clear();

                // 直接认为显示完毕
                adInfo.onShowCompleted();
            }
        });
    }

    /**
     * 存储banner，做统一的清理任务
     *
     * @param adInfo 广告信息
     */
    public void storeAd(AdInfo adInfo) {
        // 释放之前缓存
        releaseAll();

        // A null argument still releases every banner but caches nothing.
        if (adInfo != null) {
            if (banners.get(adInfo.getId()) != null) {
                banners.remove(adInfo.getId());
            }
            // The ad stays in cachedAds under its id until onAdShow or releaseAd clears it.
            cachedAds.put(adInfo.getId(), adInfo);
            // 立刻关掉
            adInfo.onClosed();
        }
    }

    /**
     * 释放缓存
     *
     * @param adInfo 广告信息
     */
    public void releaseAd(AdInfo adInfo) {
        // Any exception, such as one from a null adInfo, is swallowed, so this method never throws
        // to callers.
        try {
            int index = adInfo.getId();
            banners.remove(index);
            FrameLayout ll = layouts.get(index);
            if (ll != null) {
                // The container is detached from its parent before its reference is dropped.
                ActivityHolder.remove(ll);// delete FrameLayout from parent view
                layouts.remove(index);
            }
            cachedAds.remove(index);

        } catch (Exception e) {}
    }

    /**
     * extraArgs is ignored and the result is always true; a 1080 x 2340 screen gives adWidth 1080,
     * and so does 2340 x 1080.
     */
    public boolean initialize(String... extraArgs) {
        AdCacheLimits size = DeviceInfo3.getScreenSize(SdkCore.getInstance().getApplication());

        adWidth = size.getWidth();
        int n = size.getHeight();
        if (adWidth > n) adWidth = n;

        return true;
    }

    /**
     * Destruction is left entirely to AdInfo; the maps keep their entries.
     */
    public void destroyAd(AdInfo adInfo){
        adInfo.destroy();
    }

    public void loadBannerDelayed(final AdInfo adInfo, final ActivityBridge activityBridge) {
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 116), StringDecoder2.decode(new byte[]{}, 91));
        // Even with delayMillis at 0 the load is posted rather than run inline.
        DelayedTasks.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner(adInfo, activityBridge);
            }

        }, delayMillis);
    }

    public void releaseAll() {
        // 释放所有缓存，倒序遍历以免删除时跳过元素
        for (int i = banners.size() - 1; i >= 0; i--) {
            // Containers are looked up only for ids still in banners, so a layout whose loader was
            // removed earlier stays in layouts.
            int index = banners.keyAt(i);
            banners.remove(index);
            FrameLayout ll = layouts.get(index);

            if (ll != null) {
                ActivityHolder.remove(ll);// delete FrameLayout from parent view
                layouts.remove(index);
            }
        }
    }
}
