// Stand-in for the game-center SDK's tracking hub (vendor code absent): logs each event through the project's LogUtils.
package com.xiaomi.gamecenter.sdk.statistics;

import app.util.LogUtils;

public class DataCollectFactory {
    private static final String TAG = "DataCollect";
    private static final DataCollectFactory INSTANCE = new DataCollectFactory();
    private String fuid;

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public void trackNum(OneTrackNumBean bean) {
        LogUtils.logDebug(TAG, "num " + bean + " fuid=" + fuid);
    }

    public void trackClick(OneTrackEventBean bean) {
        LogUtils.logDebug(TAG, "click " + bean);
    }

    public void trackPV(OneTrackEventBean bean) {
        LogUtils.logDebug(TAG, "pv " + bean);
    }

    public void updateFuid(String fuid) {
        this.fuid = fuid;
    }
}
