// Stand-in for the bundled ad SDK's ad record (com.miui.zeus.mimo.sdk.server.api.BaseAdInfo): a data holder filled from the ad
// response JSON (Gson), members the tree calls; and the shared map of the shown ad's info that the app's ad stats read.
package com.miui.zeus.mimo.sdk.server.api;

import java.util.HashMap;
import java.util.List;

public class BaseAdInfo {
    public static HashMap<String, String> adInfoMap = new HashMap<>();
    public long id;
    public String packageName;
    public String brand;
    public String iconUrl;
    public String deeplink;
    public String validationInfo;
    public String upId;
    public String downloadStartActivityClassName;
    public String firstAssetUrl;
    public boolean popupActivate;
    public long downloadStartTime;
    public Parameters parameters;

    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBrand() {
        return brand;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public String getUpId() {
        return upId;
    }

    public String getDownloadStartActivityClassName() {
        return downloadStartActivityClassName;
    }

    public String getFirstAssetUrl() {
        return firstAssetUrl;
    }

    public boolean isPopupActivate() {
        return popupActivate;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public long refreshInterval;
    public int circulationMaxTime;

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setCirculationMaxTime(int circulationMaxTime) {
        this.circulationMaxTime = circulationMaxTime;
    }

    public List<String> clickMonitorUrls;
    public List<String> viewMonitorUrls;
    public List<String> playMonitorUrls;
    public List<String> stopMonitorUrls;
    public List<String> finishMonitorUrls;
    public String adPassBack;

    public List<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    public List<String> getViewMonitorUrls() {
        return viewMonitorUrls;
    }

    public List<String> getPlayMonitorUrls() {
        return playMonitorUrls;
    }

    public List<String> getStopMonitorUrls() {
        return stopMonitorUrls;
    }

    public List<String> getFinishMonitorUrls() {
        return finishMonitorUrls;
    }

    public String getAdPassBack() {
        return adPassBack;
    }

    public BaseAdInfo cloneByJson() {
        return com.miui.zeus.mimo.sdk.utils.GsonHolder.b().fromJson(com.miui.zeus.mimo.sdk.utils.GsonHolder.b().toJson(this), BaseAdInfo.class);
    }

    // ---- click (what the click handler and the template views read) ----
    public String templateType;
    public String landingPageUrl;
    public String actionUrl;
    public String floatCardData;
    public String jumpTargetType;
    public boolean appDownloadAd;
    public boolean aa;
    public java.util.Map<String, String> clickAreaEvents;
    public com.miui.zeus.mimo.sdk.click.ClickEventType clickEventType;

    public String getTemplateType() {
        return templateType;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getFloatCardData() {
        return floatCardData;
    }

    public String getJumpTargetType() {
        return jumpTargetType;
    }

    public boolean isAppDownloadAd() {
        return appDownloadAd;
    }

    public boolean isAA() {
        return aa;
    }

    public void setClickEventType(com.miui.zeus.mimo.sdk.click.ClickEventType clickEventType) {
        this.clickEventType = clickEventType;
    }

    // the skip button shows at the end, or once the shorter of the two skip delays (seconds) has played
    public boolean isShowSkipButton(long position, long duration, long skipSeconds, long maxSkipSeconds, boolean ended) {
        return ended || position >= Math.min(Math.min(skipSeconds, maxSkipSeconds) * 1000, duration);
    }

    // ---- facade (what the loaders read and set while caching an ad's assets) ----
    public String assetImageUrl;
    public String imgLocalPath;
    public String iconLocalPath;
    public String videoUrl;
    public String videoLocalPath;
    public boolean videoAd;
    public boolean useMsaDiskLruCache;
    public List<String> appScreenshotUrls = new java.util.ArrayList<>();
    public java.util.Map<String, String> appScreenshotsLocalPath;
    public String dspWeight;
    public String appPrivacy;
    public String appPermission;
    public String h5Template;
    public transient android.app.Activity launchActivity;

    public String getAssetImageUrl() {
        return assetImageUrl;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public void setIconLocalPath(String iconLocalPath) {
        this.iconLocalPath = iconLocalPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public boolean isUseMsaDiskLruCache() {
        return useMsaDiskLruCache;
    }

    public List<String> getAppScreenshotUrls() {
        return appScreenshotUrls;
    }

    public void setAppScreenshotsLocalPath(java.util.Map<String, String> appScreenshotsLocalPath) {
        this.appScreenshotsLocalPath = appScreenshotsLocalPath;
    }

    // The DSP weights come as a JSON array in a string; null when absent or not an array.
    public org.json.JSONArray getDspWeight() {
        try {
            return dspWeight == null ? null : new org.json.JSONArray(dspWeight);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public int getCirculationMaxTime() {
        return circulationMaxTime;
    }

    public String getAppPrivacy() {
        return appPrivacy;
    }

    public String getAppPermission() {
        return appPermission;
    }

    public String getH5Template() {
        return h5Template;
    }

    public void setLaunchActivity(android.app.Activity launchActivity) {
        this.launchActivity = launchActivity;
    }

    // ---- facade: the texts the banner and splash templates show ----
    public String adMark;
    public String summary;
    public String bannerText;
    public String appName;
    public String appDeveloper;
    public String appVersion;
    public String buttonName;
    public boolean useAppElements;

    public String getAdMark() {
        return adMark;
    }

    public CharSequence getAdMarkSpannable() {
        return adMark == null ? null : new android.text.SpannableString(adMark);
    }

    public String getSummary() {
        return summary;
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getAppName() {
        return appName;
    }

    public String getTemplateAppName() {
        return appName;
    }

    public String getAppDeveloper() {
        return appDeveloper;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getButtonName() {
        return buttonName;
    }

    public boolean isUseAppElements() {
        return useAppElements;
    }
}
