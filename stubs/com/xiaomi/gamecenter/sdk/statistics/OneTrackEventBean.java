// Stand-in for the game-center SDK's page/click tracking event (vendor code absent).
package com.xiaomi.gamecenter.sdk.statistics;

public class OneTrackEventBean {
    public final String pageName;
    public final String pageId;
    public final String eventName;
    public final String eventId;

    private OneTrackEventBean(Builder b) {
        pageName = b.pageName;
        pageId = b.pageId;
        eventName = b.eventName;
        eventId = b.eventId;
    }

    @Override
    public String toString() {
        return pageName + "/" + pageId + "/" + eventName + "/" + eventId;
    }

    public static class Builder {
        private String pageName;
        private String pageId;
        private String eventName;
        private String eventId;

        public Builder curpageName(String v) {
            pageName = v;
            return this;
        }

        public Builder curpageId(String v) {
            pageId = v;
            return this;
        }

        public Builder curpageEventName(String v) {
            eventName = v;
            return this;
        }

        public Builder curpageEventId(String v) {
            eventId = v;
            return this;
        }

        public OneTrackEventBean build() {
            return new OneTrackEventBean(this);
        }
    }
}
