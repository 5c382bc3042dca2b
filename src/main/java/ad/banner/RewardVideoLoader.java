/*
 * Loads reward video ads through the mediation SDK, keeps each loaded ad in a map keyed by its
 * AdInfo id, and reports every stage back through AdInfo callbacks. loadAd must succeed before
 * show can find an ad. The listener that show attaches sets the shared rewarded flag while the ad
 * plays. When the ad closes, dismiss turns that flag into onSuccess or onError, calls onFinish and
 * drops the cache entry, while destroyAd releases an ad without reporting anything.
 */
package ad.banner;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import ads.reward.slot.AdInfo;
import ads.reward.slot.ActivityBridge;
import sdk.core.ads.stats.report.AdStatsReporter;
import app.sdk.core.main.config.AppConfig;
import app.event.config.SdkCore;
import app.util.LogUtils;
import app.lib.text.crypt.strings.StringDecoder;
import app.lib.text.crypt.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RewardVideoLoader {

    public String logTag = StringDecoder.decode(new byte[]{},232);
    /**
     * One flag serves the whole loader: show resets it, the reward and video-complete callbacks
     * set it, and dismiss reads it, so it reflects only the ad most recently shown.
     */
    public boolean rewarded;
    /**
     * Filled by the load callback, read by show, emptied by dismiss, and set to a null value by
     * destroyAd; a second load under the same id replaces the earlier ad.
     */
    public HashMap<Integer,MMRewardVideoAd> ads = new HashMap<>();

    /**
     * 判断是否支持广告源
     * @param platformsKey 广告源对应的key值
     */
    public boolean isSupported(String... platformsKey) {
        // Every key, and even an empty call, yields true, so callers never filter this source out.
        return true;
    }

    /**
     * 预加载广告
     * @param adInfo 广告信息实体
     */
    public void loadAd(final AdInfo adInfo) {
        // The ad is built from this activity's Application and the config is bound to it, so
        // without one no load is attempted and the caller gets onError instead.
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        if (activity == null) {
            String msg = logTag + StringDecoder.decode(new byte[]{},50);
            LogUtils.logVerbose(StringDecoder2.decode(new byte[]{},194),msg);
            adInfo.onError(StringDecoder2.decode(new byte[]{},218), StringDecoder.decode(new byte[]{},8),"","");
            return;
        }
        //1.构造MMAdRewardVideo
        final MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(activity.getApplication(), adInfo.getSlotId());

        String msg = logTag + StringDecoder.decode(new byte[]{},114);
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{},157),msg);
        //2.设置激励视频参数
        //配置激励奖励名称、数量及用户id
        final MMAdConfig config = new MMAdConfig();
        // These portrait sizes are overwritten by both orientation branches below; only
        // rewardCount, rewardName and userId survive unchanged.
        config.imageWidth = 1080;
        config.imageHeight = 1920;
        config.rewardCount = 5;
        config.rewardName = StringDecoder.decode(new byte[]{},158);
        config.userId = StringDecoder.decode(new byte[]{},182);
        // Only orientation 0 counts as landscape; for example 0 gives a horizontal video with
        // 1920x1080 image and view, and any other value gives vertical 1080x1920.
        boolean isLandscape = (AppConfig.getConfig().getOrientation() == 0);
        if (isLandscape) {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            config.imageWidth = 1920;
            config.imageHeight = 1080;
            config.viewWidth = 1920;
            config.viewHeight = 1080;
        } else {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
        }

        // The SDK plays the reward video in this activity, the same one that supplied the
        // Application above.
        config.setRewardVideoActivity(activity);
        //3.请求加载激励广告
        rewardVideoAd.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
            /**
             * 广告加载成功的回调
             */
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                String msg = logTag+ StringDecoder.decode(new byte[]{},128);
                LogUtils.logInfo(StringDecoder.decode(new byte[]{},26),msg);
                //缓存广告供展示使用
                ads.put(adInfo.getId(),ad);
                // Both calls come after the ad is cached, so a show triggered from onReady already
                // finds it in the map.
                adInfo.onLoaded();
                adInfo.onReady();//通知-已准备好
            }

            /**
             * 视频广告加载失败
             * @param error 错误信息
             */
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                // The log line joins the SDK error code, external code and message with separators
                // so all three appear in one entry.
                String msg = logTag + StringDecoder2.decode(new byte[]{},103) + error.errorCode + StringDecoder.decode(new byte[]{},178)
                                + error.externalErrorCode+ StringDecoder.decode(new byte[]{},237)+error.errorMessage;
                LogUtils.logVerbose(StringDecoder2.decode(new byte[]{},239),msg);
                // The SDK code goes alone in the third argument and the external code with the
                // message in the fourth; nothing is cached, so a later show for this id reports an
                // error.
                adInfo.onLoadError(StringDecoder.decode(new byte[]{},99),"",error.errorCode+"",StringDecoder.decode(new byte[]{},60)
                        + error.externalErrorCode+ StringDecoder2.decode(new byte[]{},22)+error.errorMessage);
            }
        });
    }

    /**
     * 展示广告
     * @param adInfo 广告信息实体
     */
    public void show(final AdInfo adInfo, ActivityBridge activityBridge) {
        // Unlike loadAd, show takes the last activity rather than the current one, and it looks
        // the ad up before checking that activity.
        final MMRewardVideoAd wmRewardVideoAd = ads.get(adInfo.getId());
        Activity activity = SdkCore.getInstance().getLastActivity();
        if(activity == null) {
            String msg = logTag + StringDecoder2.decode(new byte[]{},172);
            LogUtils.logVerbose(StringDecoder2.decode(new byte[]{},255),msg);
            adInfo.onError(StringDecoder.decode(new byte[]{},3),StringDecoder.decode(new byte[]{},231),"","");
            return;
        }
        if(wmRewardVideoAd != null) {
            // Cleared before the listener is attached so a reward from an earlier show cannot turn
            // this one into a success.
            rewarded = false;
            wmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    String msg = logTag + StringDecoder.decode(new byte[]{},103);
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},43),msg);
                    adInfo.onShown();
                    // Stats are sent after onShown, once for each shown callback from the SDK.
                    AdStatsReporter.reportAdInfo(adInfo);
                }

                /**
                 * 视频广告被点击
                 */
                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    String msg = logTag + StringDecoder.decode(new byte[]{},131);
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},99),msg);
                    adInfo.onClick();
                }

                /**
                 * 广告展示错误回调
                 * @param ad 广告
                 * @param error 错误信息
                 */
                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    String msg = logTag + StringDecoder.decode(new byte[]{},35)+error.errorCode+StringDecoder.decode(new byte[]{},94)+error.externalErrorCode+StringDecoder.decode(new byte[]{},3)+error.errorMessage;
                    LogUtils.logVerbose(StringDecoder.decode(new byte[]{},12),msg);
                    // A display error is reported straight to AdInfo; it neither calls dismiss nor
                    // removes the cached entry.
                    adInfo.onError(StringDecoder.decode(new byte[]{},39),"",error.errorCode+"",StringDecoder.decode(new byte[]{},230)+error.externalErrorCode+StringDecoder2.decode(new byte[]{},135)+error.errorMessage);
                }

                /**
                 * 获得奖励的回调
                 */
                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward adReward) {
                    String msg = logTag + StringDecoder2.decode(new byte[]{},0);
                    LogUtils.logInfo(StringDecoder2.decode(new byte[]{},44),msg);
                    // Either this callback or video completion is enough for dismiss to report
                    // success; a skip alone leaves the flag false.
                    rewarded = true;
                }

                /**
                 * 视频被跳过
                 */
                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    String msg = logTag + StringDecoder.decode(new byte[]{},121);
                    LogUtils.logInfo(StringDecoder2.decode(new byte[]{},207),msg);
                }

                /**
                 * 关闭广告
                 */
                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    String msg = logTag + StringDecoder2.decode(new byte[]{},92);
                    LogUtils.logInfo(StringDecoder2.decode(new byte[]{},80),msg);
                    // Closing is the only way this listener reaches result reporting, and it
                    // triggers both the success-or-error choice and cache removal.
                    dismiss(adInfo);
                }

                /**
                 * 视频播放完成回调
                 */
                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    String msg = logTag + StringDecoder.decode(new byte[]{},40);
                    LogUtils.logInfo(StringDecoder2.decode(new byte[]{},79),msg);
                    // Finishing playback counts as earned even if the reward callback never fires.
                    rewarded = true;
                }

            });
            wmRewardVideoAd.showAd(activity);

        } else{
            // This branch covers an id that was never loaded, failed to load, was already
            // dismissed, or was set to null by destroyAd.
            String msg = logTag + StringDecoder.decode(new byte[]{},154);
            LogUtils.logVerbose(StringDecoder2.decode(new byte[]{},48),msg);
            adInfo.onError(StringDecoder.decode(new byte[]{},175),StringDecoder2.decode(new byte[]{},224),"","");
        }
    }

    /**
     * 广告关闭后回调结果并移除缓存
     * @param adInfo 广告信息实体
     */
    public void dismiss(AdInfo adInfo) {
        // With a null adInfo nothing is reported and the cache is left untouched.
        if (adInfo != null) {
            // Exactly one of onSuccess or onError is sent, and onFinish always follows it.
            if(rewarded){
                adInfo.onSuccess();
            }else{
                adInfo.onError(StringDecoder2.decode(new byte[]{},232),StringDecoder2.decode(new byte[]{},21),"","");
            }

            String msg = logTag + StringDecoder.decode(new byte[]{},96)+rewarded;
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{},88),msg);
            adInfo.onFinish();
            // Iterator.remove drops every entry whose key equals this id without breaking the
            // iteration, which a plain map remove inside the loop would do.
            if(ads != null && ads.size()>0) {
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> iterator = ads.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, MMRewardVideoAd> entry = iterator.next();
                    if (entry.getKey().intValue() == adInfo.getId()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 销毁广告
     * @param adInfo 广告信息实体
     */
    public void destroyAd(AdInfo adInfo) {
        // The whole body sits in the try, so an exception from getId or destroy is swallowed and
        // the caller gets no result.
        try {
            int adId = adInfo.getId();
            MMRewardVideoAd ad = ads.get(adId);
            if(ad !=null) {
                // The value is nulled before destroy so a later show finds no ad and reports an
                // error; the key itself stays until dismiss removes it.
                ads.put(adId, null);
                ad.destroy();
            }
        } catch (Exception e) {

        }
    }
}
