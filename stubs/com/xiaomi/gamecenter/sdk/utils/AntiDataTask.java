// Stand-in for the game-center SDK's anti-addiction event task (vendor code absent): hands the event to DataSDK.
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

public class AntiDataTask implements Runnable {
    private final long showTime;
    private final String traceId;
    private final String seqId;

    public AntiDataTask(long showTime, String traceId, String seqId) {
        this.showTime = showTime;
        this.traceId = traceId;
        this.seqId = seqId;
    }

    @Override
    public void run() {
        DataSDK.report("anti", traceId, seqId, showTime);
    }
}
