/*
 * Mutable holder for seven report strings, all public, so callers may set them directly or through
 * setters. Nothing is validated or defaulted, and unset fields stay null.
 * DeviceUtils.convertParams parses version, appId and model with Integer.valueOf, so when
 * non-empty they must hold decimal integers.
 */
package app.report.model;

import app.text.strings.codec.impl.StringDecoder;
import app.text.strings.codec.impl.StringDecoder2;

public class ReportParams {
    /**
     * Public fields and their accessors reach the same storage; a direct write is visible to the
     * getters.
     */
    public String deviceId;
    public String sdkName;
    public String channel;
    public String osVersion;
    public String appId;
    /**
     * Becomes ConfigData count in convertParams; deviceId and osVersion pass through as header and
     * label.
     */
    public String version;
    public String model;

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getAppId() {
        return appId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannel() {
        return channel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getDeviceId() {
        return deviceId;
    }


    @Override
    public String toString() {
        // Each field follows a label string and string fields end in a single quote; a null field
        // prints as "null".
        return StringDecoder2.decode(new byte[]{}, 242) + deviceId + "'" +
                StringDecoder2.decode(new byte[]{}, 178) + sdkName + "'" +
                StringDecoder.decode(new byte[]{}, 154) + channel + "'" +
                StringDecoder.decode(new byte[]{}, 187) + osVersion + "'" +
                StringDecoder2.decode(new byte[]{}, 224) + appId + "'" +
                StringDecoder2.decode(new byte[]{}, 166) + version + "'" +
                StringDecoder2.decode(new byte[]{}, 104) + model + "'}";
    }
}
