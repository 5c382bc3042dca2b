// Stands in for the OneTrack SDK's event interface (com.xiaomi.onetrack.api.TrackEvent): what EventInfo.buildJsonFromEvent reads.
package com.xiaomi.onetrack.api;

public interface TrackEvent {
    String getEventName();

    String getExtraName();

    String getExtraValue();

    long getTimestamp();

    String getAppId();

    String getChannel();
}
