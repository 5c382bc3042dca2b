// Stand-in for the bundled ad SDK's ad record (com.miui.zeus.mimo.sdk.server.api.BaseAdInfo): a data holder filled from the ad
// response JSON (Gson), members the tree calls; and the shared map of the shown ad's info that the app's ad stats read.
package com.miui.zeus.mimo.sdk.server.api;

import java.util.HashMap;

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
}
