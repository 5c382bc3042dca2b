/*
 * Derives and stores a device identifier. resolveDeviceId first reuses a stored id, then builds
 * one from a valid subscriber id. Failing that, it falls back to generateDeviceId, which tries a
 * chain of hardware and platform sources until isValidId accepts the result. The id and a
 * companion tag are written to the SpStore MMKV store, and the deviceId and deviceTag fields on
 * the shared instance carry them between calls. fetchDeviceId reads the stored id and, once the
 * SDK reports ready, retries resolution after a 1500 ms delay.
 */
package app.deviceid;

import android.os.Build;
import android.text.TextUtils;

import com.device.DeviceInfo;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.util.LogUtils;
import app.util.SpStore;
import ad.support.HashUtils;
import app.event.config.SdkCore;

import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceIdHelper {

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static DeviceIdHelper instance;
    public String deviceId, deviceTag;
    /**
     * Counts resolution attempts; once it is above zero, resolveDeviceId proceeds even with an
     * empty subId.
     */
    public int retryCount;
    /**
     * Zero until fetchDeviceId first sees an empty stored id while the SDK is ready; it then holds
     * that time in milliseconds as the base for the retry delay.
     */
    public long lastAttemptTime;

    public static DeviceIdHelper getInstance() {
        if (instance == null) {
            instance = new DeviceIdHelper();
        }
        return instance;
    }

    /**
     * Non-forced resolution: the generator chain runs only if SdkCore has a last activity.
     */
    public void refresh(String subId) {
        resolveDeviceId(subId, false);
    }

    /**
     * 构建随机码
     */
    public final void generateDeviceId() {
        //WifiMac + AndroidId
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String str1 = DeviceInfo.getWifiMac() + DeviceInfo.getAndroidId();
            if (!TextUtils.isEmpty(str1)) {
                deviceTag = DeviceInfo.getAndroidId() + StringDecoder.decode(new byte[]{},79);
                // nameUUIDFromBytes gives a version 3 UUID from the MD5 of the bytes, so the same
                // source string always yields the same id.
                deviceId = UUID.nameUUIDFromBytes(str1.getBytes()).toString();
            }
            // The source value is prefixed and logged whether or not it produced an id.
            str1 = StringDecoder.decode(new byte[]{},102) + str1;
            LogUtils.logVerbose(StringDecoder2.decode(new byte[]{},134), str1);
        }
        // Each later source runs only while deviceId still fails isValidId, so the first accepted
        // source wins and later blocks leave it as is.
        if (!isValidId(deviceId)) {
            //IMEI
            String imei = DeviceInfo.getDeviceImei();
            if (!TextUtils.isEmpty(imei)) {
                deviceTag = imei + StringDecoder2.decode(new byte[]{},239);
                deviceId = UUID.nameUUIDFromBytes(imei.getBytes()).toString();
            }
            imei = StringDecoder2.decode(new byte[]{}, 220) + imei;
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 117), imei);
        }
        if (!isValidId(deviceId)) {
            //IDENTIFIER
            String id = DeviceInfo.getUserIdentifier();
            if (!TextUtils.isEmpty(id)) {
                deviceTag = id + StringDecoder.decode(new byte[]{},94);
                deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            }
            id = StringDecoder.decode(new byte[]{}, 14) + id;
            LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 232), id);
        }
        if (!isValidId(deviceId)) {
            //SystemProperty + AndroidId, only for selected brands
            String deviceBrand = DeviceInfo.getBrand();
            // This source applies only when the lower-cased brand equals one of two decoded
            // strings.
            if (!TextUtils.isEmpty(deviceBrand) && (deviceBrand.toLowerCase().equals(StringDecoder.decode(new byte[]{},186)) || deviceBrand.toLowerCase().equals(StringDecoder2.decode(new byte[]{},231)))) {
                String fixedAndroidId = DeviceInfo.getSystemProperty("") + DeviceInfo.getAndroidId();
                if (!TextUtils.isEmpty(fixedAndroidId)) {
                    deviceTag = DeviceInfo.getAndroidId() + StringDecoder2.decode(new byte[]{},15);
                    deviceId = UUID.nameUUIDFromBytes(fixedAndroidId.getBytes()).toString();
                }
                fixedAndroidId = StringDecoder2.decode(new byte[]{},67) + fixedAndroidId;
                LogUtils.logVerbose(StringDecoder.decode(new byte[]{},229), fixedAndroidId);
            }
        }
        // The serial source applies only on Android O and later, and only when the serial is
        // non-empty and differs from one decoded string.
        if (!isValidId(deviceId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //SER + getId
            String platformId = DeviceInfo.getSerialNumber();
            if (!TextUtils.isEmpty(platformId) && !platformId.equals(StringDecoder2.decode(new byte[]{},119))) {
                // Serial plus build id form the hashed input, while only the build id goes into
                // the tag.
                platformId = DeviceInfo.getSerialNumber() + DeviceInfo.getBuildId();
                if (!TextUtils.isEmpty(platformId)) {
                    deviceTag = DeviceInfo.getBuildId() + StringDecoder.decode(new byte[]{},190);
                    deviceId = UUID.nameUUIDFromBytes(platformId.getBytes()).toString();
                }
                platformId = StringDecoder.decode(new byte[]{},121) + platformId;
                LogUtils.logVerbose(StringDecoder.decode(new byte[]{},240), platformId);
            }
        }
        if (!isValidId(deviceId)) {
            // bootTime + AndroidId
            String bootTime = DeviceInfo.getBootTimeMillis() + DeviceInfo.getAndroidId();
            if (!TextUtils.isEmpty(bootTime)) {
                deviceTag = DeviceInfo.getAndroidId() + StringDecoder.decode(new byte[]{},56);
                deviceId = UUID.nameUUIDFromBytes(bootTime.getBytes()).toString();
            }
            bootTime = StringDecoder2.decode(new byte[]{},162) + bootTime;
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{},154), bootTime);
        }
        // When every source fails, deviceId becomes a fixed decoded constant and deviceTag keeps
        // whatever value it had.
        if (!isValidId(deviceId)) {
            //fallback value
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{},65), StringDecoder.decode(new byte[]{},138));
            deviceId = StringDecoder.decode(new byte[]{},161);
        }
        // Storage is skipped when the id equals one decoded string; any other id is persisted
        // together with the tag.
        if (!deviceId.equals(StringDecoder2.decode(new byte[]{},111))) {
            SpStore.getMMKV().putString(StringDecoder2.decode(new byte[]{},223), deviceId);
            SpStore.getMMKV().putString(StringDecoder.decode(new byte[]{},253), deviceTag);
        }
    }

    /**
     * 读取设备唯一随机码
     *
     * @return 设备唯一随机码
     */
    public String fetchDeviceId() {
        // The field is overwritten with the persisted id on every call.
        deviceId = SpStore.getString(StringDecoder.decode(new byte[]{},51),"");
        if (TextUtils.isEmpty(deviceId) && SdkCore.getInstance().isSdkReady()) {
            long counter = lastAttemptTime;
            long now = System.currentTimeMillis();
            // The first empty read only records the time; resolution waits for a later call.
            if (counter == 0) {
                lastAttemptTime = now;
            } else if (now - lastAttemptTime > 1500) {
                retryCount++;
                resolveDeviceId(DeviceInfo.getSubscriberId(), true);
            }
        }
        // Can still be empty when the SDK is not ready or the delay has not passed.
        return deviceId;
    }

    /**
     * 根据 subId 生成设备唯一随机码，无效时按需重新构建
     *
     * @param subId IMSI
     */
    public void resolveDeviceId(String subId, boolean force) {
        // A valid stored id ends the method with the field already set.
        deviceId = SpStore.getString(StringDecoder2.decode(new byte[]{},115), "");
        if (!isValidId(deviceId)) {
            // On a first attempt with an empty subId nothing is generated; retryCount is raised
            // instead, so the next call proceeds even without a subId.
            if (!(retryCount <= 0 && TextUtils.isEmpty(subId))) {
                String str = StringDecoder2.decode(new byte[]{},83) + subId;
                LogUtils.logVerbose(StringDecoder.decode(new byte[]{},250), str);
                // A valid subId takes priority over the generator chain; its tag is a fixed
                // decoded string, and both values are stored at once.
                if (isValidId(subId)) {
                    deviceTag = StringDecoder2.decode(new byte[]{},214);
                    deviceId = UUID.nameUUIDFromBytes(subId.getBytes()).toString();
                    SpStore.getMMKV().putString(StringDecoder2.decode(new byte[]{},227), deviceId);
                    SpStore.getMMKV().putString(StringDecoder.decode(new byte[]{},197), deviceTag);
                } else {
                    // Without force, generation also requires a recorded last activity.
                    if (SdkCore.getInstance().getLastActivity() != null || force) {
                        generateDeviceId();
                    }
                }
            } else {
                retryCount++;
            }
        }
    }

    public String getHashedDeviceId() {
        // The tag is taken from the field, then from MMKV, then from a decoded default.
        if (TextUtils.isEmpty(deviceTag)) {
            deviceTag = SpStore.getMMKV().getString(StringDecoder.decode(new byte[]{},69),"");
            if (TextUtils.isEmpty(deviceTag)) {
                deviceTag = StringDecoder.decode(new byte[]{},206);
            }
        }
        // HashUtils.hashBytes turns the tag bytes into the returned string, which is also logged.
        String str = HashUtils.hashBytes(deviceTag.getBytes());
        String logMsg = StringDecoder2.decode(new byte[]{},65) + str;
        LogUtils.logVerbose(StringDecoder.decode(new byte[]{},50), logMsg);
        return str;
    }

    public boolean isValidId(String str) {
        // Valid means non-empty and not fully matching a decoded regular expression, which is
        // compiled again on each call.
        return !TextUtils.isEmpty(str) && !Pattern.compile(StringDecoder2.decode(new byte[]{},210)).matcher(str).matches();
    }
}
