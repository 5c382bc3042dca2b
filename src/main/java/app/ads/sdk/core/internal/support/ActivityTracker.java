package app.ads.sdk.core.internal.support;

import ad.support.TimeUtils;

/**
 * How long after a download started an install still counts as the ad's (the popup's default install cache time).
 */
public class ActivityTracker {
    public static final long TRACK_TIMEOUT_MILLIS = TimeUtils.ONE_DAY_MILLIS;
}
