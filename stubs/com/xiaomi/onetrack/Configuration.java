// Stands in for the OneTrack SDK's Configuration (com.xiaomi.onetrack.Configuration): the values its Builder is given.
package com.xiaomi.onetrack;

public class Configuration {
    private final String appId;
    private final String channel;
    private final OneTrack.Mode mode;

    private Configuration(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        mode = builder.mode;
    }

    public boolean isInternational() {
        return false;
    }

    /** No separate app id for ad events is configured. */
    public String getAdEventAppId() {
        return null;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    /** No plugin id is configured. */
    public String getPluginId() {
        return "";
    }

    public static class Builder {
        private String appId;
        private String channel;
        private OneTrack.Mode mode;

        /** The bundled SDK has no crash catcher: nothing to switch. */
        public Builder setExceptionCatcherEnable(boolean enable) {
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /** The bundled SDK has no activity auto-tracking: nothing to switch. */
        public Builder setAutoTrackActivityAction(boolean enable) {
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
