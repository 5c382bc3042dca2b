/*
 * Flattens a server ad record (BaseAdInfo) and its Parameters into one object that the popup views
 * read. fromAdInfo copies the identity fields as they are and keeps the popup settings as raw
 * strings. The typed getters for exposure time, interval, install cache time and scene parse those
 * strings on every call. They fall back to fixed defaults when a string is empty, not a number or
 * out of range, and they log parse failures instead of throwing.
 */
package ad.popup.info;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.support.Logger2;
import ad.support.TimeUtils;
import strings.codec.runtime.internal.decode.StringDecoder;
import strings.codec.runtime.internal.decode.StringDecoder2;

public class PopupAdInfo {
    public long adId;
    public String brand;
    public String iconUrl;
    public String packageName;
    public String deeplink;
    public String validationInfo;
    public String upId;

    public String popStyle;
    public String popExposedTime;
    public String popExposedIntervalTime;
    public String installCacheTime;
    public String popScene;
    public String downloadStartActivityClassName;

    public long loadTime;

    /**
     * Returns null when either the record or its Parameters is null, so callers must null-check;
     * loadTime is stored exactly as the caller passes it.
     */
    public static PopupAdInfo fromAdInfo(BaseAdInfo baseAdInfo, long loadTime) {
        if (baseAdInfo == null)
            return null;
        BaseAdInfo.Parameters parameters = baseAdInfo.getParameters();
        if (parameters == null) {
            return null;
        }
        PopupAdInfo popupAdInfo = new PopupAdInfo();
        popupAdInfo.setAdId(baseAdInfo.getId());
        popupAdInfo.setPackageName(baseAdInfo.getPackageName());
        popupAdInfo.setLoadTime(loadTime);
        popupAdInfo.setBrand(baseAdInfo.getBrand());
        popupAdInfo.setIconUrl(baseAdInfo.getIconUrl());
        popupAdInfo.setDeeplink(baseAdInfo.getDeeplink());
        popupAdInfo.setValidationInfo(baseAdInfo.getValidationInfo());
        popupAdInfo.setUpId(baseAdInfo.getUpId());
        popupAdInfo.setDownloadStartActivityClassName(baseAdInfo.getDownloadStartActivityClassName());

        // These settings stay raw strings here; they are converted only in their getters, so a bad
        // value surfaces as a default, not at construction.
        popupAdInfo.setPopStyle(parameters.popStyle);
        popupAdInfo.setPopExposedTime(parameters.popExposedTime);
        popupAdInfo.setPopExposedIntervalTime(parameters.popExposedIntervalTime);
        popupAdInfo.setInstallCacheTime(parameters.installCacheTime);
        popupAdInfo.setPopScene(parameters.popScene);
        return popupAdInfo;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public void setValidationInfo(String validationInfo) {
        this.validationInfo = validationInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public String getPopStyle() {
        return popStyle;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }

    /**
     * Reads popExposedTime as whole seconds and returns milliseconds, e.g. "3" gives 3 *
     * ONE_SECOND_MILLIS; empty, non-numeric, zero or negative values give the 5-second default.
     */
    public long getPopExposedTime() {
        if (!TextUtils.isEmpty(popExposedTime)) {
            // -1 survives a failed parse, so the positivity check below routes that case to the
            // default.
            long exposedTime = -1;
            try {
                exposedTime = Long.parseLong(popExposedTime) * TimeUtils.ONE_SECOND_MILLIS;
            } catch (Exception e) {
                // Only the exception message is logged; exposedTime then stays -1.
                Logger2.error(StringDecoder2.decode(new byte[]{}, 8), e.getMessage());
            }
            if (exposedTime > 0) {
                return exposedTime;
            }
        }
        return 5 * TimeUtils.ONE_SECOND_MILLIS;
    }

    public void setPopExposedTime(String popExposedTime) {
        this.popExposedTime = popExposedTime;
    }

    /**
     * Same seconds-to-milliseconds rule as getPopExposedTime but with a 15-second fallback, e.g.
     * "0" fails the > 0 check and yields 15 * ONE_SECOND_MILLIS.
     */
    public long getPopExposedIntervalTime() {
        if (!TextUtils.isEmpty(popExposedIntervalTime)) {
            long intervalTime = -1;
            try {
                intervalTime = Long.parseLong(popExposedIntervalTime) * TimeUtils.ONE_SECOND_MILLIS;
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 54), e.getMessage());
            }
            if (intervalTime > 0) {
                return intervalTime;
            }
        }
        return 15 * TimeUtils.ONE_SECOND_MILLIS;
    }

    public void setPopExposedIntervalTime(String popExposedIntervalTime) {
        this.popExposedIntervalTime = popExposedIntervalTime;
    }

    /**
     * Same seconds-to-milliseconds rule; when no positive value parses, the result is
     * TimeUtils.ONE_DAY_MILLIS.
     */
    public long getInstallCacheTime() {
        if (!TextUtils.isEmpty(installCacheTime)) {
            long installTime = -1;
            try {
                installTime = Long.parseLong(installCacheTime) * TimeUtils.ONE_SECOND_MILLIS;
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 181), e.getMessage());
            }
            if (installTime > 0) {
                return installTime;
            }
        }
        return TimeUtils.ONE_DAY_MILLIS;
    }

    public void setInstallCacheTime(String installCacheTime) {
        this.installCacheTime = installCacheTime;
    }

    /**
     * Yields only 0 or 1: "1" gives 1, while "2", "-1", non-numeric or empty strings all give 0.
     * Unlike the time getters, an empty string returns before any parse or log.
     */
    public int getPopScene() {
        if (TextUtils.isEmpty(popScene))
            return 0;
        // A failed parse leaves -1, which lies outside 0..1 and so ends at the default 0.
        int scene = -1;
        try {
            scene = Integer.parseInt(popScene);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 229), e.getMessage());
        }
        if (scene >= 0 && scene <= 1) {
            return scene;
        }
        return 0;
    }

    public void setPopScene(String popScene) {
        this.popScene = popScene;
    }

    public String getDownloadStartActivityClassName() {
        return downloadStartActivityClassName;
    }

    public void setDownloadStartActivityClassName(String downloadStartActivityClassName) {
        this.downloadStartActivityClassName = downloadStartActivityClassName;
    }

}
