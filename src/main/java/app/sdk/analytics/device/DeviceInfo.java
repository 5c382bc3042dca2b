/*
 * Gathers device, system and app details for analytics into one lazily created, shared instance.
 * Building it runs the field initializers, which take values from the build info and the package
 * manager. load then overwrites most string fields with values from the device library,
 * ActivityUtils and the build info. Most getters ignore those fields and fetch a fresh value each
 * time from the device library, AppConfig, SpStore or Locale, so their results can differ from
 * what load stored.
 */
package app.sdk.analytics.device;

import android.content.pm.PackageManager;
import android.os.Build;

import app.common.util.text.decoder.StringDecoder;
import app.common.util.text.decoder.StringDecoder2;
import app.core.AppConfig;
import app.remote.config.event.tracker.ActivityUtils;
import app.deviceid.DeviceIdHelper;
import app.util.SpStore;

import com.config.RemoteConfig;

import java.util.Locale;

public class DeviceInfo {

    /**
     * Public and mutable, so callers can also replace or clear the shared instance directly.
     */
    public static DeviceInfo instance;

    public String gameId = "";
    public String deviceId = "";
    public String osVersion = "";
    public String os = "";
    public String platform = "";
    public String wifi = "";
    public String simOperator = "";
    public String resolution = "";
    public String language = StringDecoder.decode(new byte[]{ }, 5);
    public String androidRelease = "";
    public String brand = "";
    public String model = "";
    public String country = "";
    public String sdk = StringDecoder.decode(new byte[]{ }, 229);
    public String version = "";
    public int zero = 0;

    /**
     * Creates the instance on the first call, which also runs every field initializer, including
     * the package manager lookup for appVersion. Later calls return that same object.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Passes a decoded key to RemoteConfig.fetchConfig and returns its result unchanged.
     */
    public String getRemoteConfigValue() {
        return RemoteConfig.fetchConfig(StringDecoder.decode(new byte[]{ }, 33));
    }

    // Fills the identifier and device fields from the device library and the system build info.
    public void load() {
        // load must run before these fields hold anything but their initial values; until then,
        // most stay empty strings.
        deviceId = com.device.DeviceInfo.getOrCreateRandomId();
        osVersion = ActivityUtils.getInstance().getDailyTag();
        os = com.device.DeviceInfo.getLibraryDeviceId();
        platform = com.device.DeviceInfo.getCachedAppId();
        wifi = com.device.DeviceInfo.getEffectiveAppId();
        simOperator = com.device.DeviceInfo.getLibraryIdC();
        resolution = com.device.DeviceInfo.getResolution();
        androidRelease = Build.VERSION.RELEASE;
        brand = Build.BRAND;
        model = Build.MODEL;
        country = Locale.getDefault().getCountry();
        version = com.device.DeviceInfo.getPackageName();
        // Picks between two decoded strings: the first when the device library reports network
        // type 2, and the second for any other value.
        sdk = com.device.DeviceInfo.getNetworkType() == 2 ? StringDecoder2.decode(new byte[]{ }, 74) : StringDecoder2.decode(new byte[]{ }, 2);
    }

    public String getPlatformName() {
        return com.device.DeviceInfo.getLibrarySessionId();
    }

    public String getOsName() {
        return com.device.DeviceInfo.getUserIdentifier();
    }

    public String getOsVersion() {
        return com.device.DeviceInfo.getStoredString();
    }

    public String getDeviceIdCache() {
        return com.device.DeviceInfo.getStoredPrefJ(ActivityUtils.getInstance().context);
    }

    public String getDeviceIdHash() {
        return DeviceIdHelper.getInstance().getHashedDeviceId();
    }

    public String getWifiName() {
        return com.device.DeviceInfo.getWifiSsid();
    }

    public String getSubscriberId() {
        return com.device.DeviceInfo.getSubscriberId();
    }

    public String getCountryCode() {
        return com.device.DeviceInfo.getHashedDeviceIdB();
    }

    public String getGameId() {
        return AppConfig.getInstance().sessionId;
    }

    public String getAppDeviceId() {
        return AppConfig.getInstance().deviceId;
    }

    public String getAppDeviceIdCache() {
        return AppConfig.getInstance().getDeviceIdCache();
    }

    public String getUmengZid() {
        return AppConfig.getInstance().getUmengZid(ActivityUtils.getInstance().context);
    }

    public int getStoredErrorCount() {
        return com.device.DeviceInfo.getStoredErrorCount();
    }

    public String getStoredPref() {
        return com.device.DeviceInfo.getStoredPrefN();
    }

    public int getStoredInt() {
        return SpStore.getInt(StringDecoder2.decode(new byte[]{ }, 98), 0);
    }

    public String getDeviceImei() {
        return com.device.DeviceInfo.getDeviceImei();
    }

    public String getDeviceModel() {
        return com.device.DeviceInfo.getDeviceModel();
    }

    public String getAppVersion() {
        // Converts whatever getCarrierType returns to text with String.valueOf, so a number such
        // as 3 comes back as "3".
        return String.valueOf(com.device.DeviceInfo.getCarrierType());
    }

    // ---- read by the upload's device JSON (app/sdk/remote/config/request/RewardVideoLoader) ----
    public String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
    /**
     * Instance fields initialize in declaration order when the constructor runs, so sdkVersion,
     * manufacturer and appVersion are fixed at creation. load does not change them.
     */
    public String manufacturer = Build.MANUFACTURER;
    public String appVersion = getVersionName();

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getAndroidRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the country part of the current default locale, for example "US" for en_US. It is
     * empty when the locale has no country.
     */
    public String getRegion() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Returns the full locale text, such as "en_US". It is read fresh on each call, so a later
     * locale change shows up here.
     */
    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public int getSimState() {
        return AppConfig.getInstance().getSimState();
    }

    public String getScreenSize() {
        return com.device.DeviceInfo.getResolution();
    }

    public String getSimId() {
        return com.device.DeviceInfo.getSubscriberId();
    }

    public String getPackageName() {
        return com.device.DeviceInfo.getPackageName();
    }

    /**
     * Returns Android's logical density scale, which is 1.0 at 160 dpi, so a 480 dpi screen
     * returns 3.0.
     */
    public float getScreenDensity() {
        return com.device.DeviceInfo.context().getResources().getDisplayMetrics().density;
    }

    /**
     * This method is static so the appVersion field initializer can call it. It returns an empty
     * string instead of throwing when the package lookup fails.
     */
    public static String getVersionName() {
        try {
            return com.device.DeviceInfo.context().getPackageManager().getPackageInfo(com.device.DeviceInfo.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Uses getLongVersionCode, which joins versionCodeMajor and versionCode into one long. Returns
     * 0 when the package cannot be found.
     */
    public long getVersionCode() {
        try {
            return com.device.DeviceInfo.context().getPackageManager().getPackageInfo(com.device.DeviceInfo.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
