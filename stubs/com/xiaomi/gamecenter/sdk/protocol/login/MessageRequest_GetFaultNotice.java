// Stand-in for the game-center SDK's fault-notice request (vendor code absent): asks the game-center stand-in.
package com.xiaomi.gamecenter.sdk.protocol.login;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.service.GameCenterService;

public class MessageRequest_GetFaultNotice {
    private final MiAppEntry entry;

    public MessageRequest_GetFaultNotice(Context context, MiAppEntry entry) {
        this.entry = entry;
    }

    public FaultInfo request() {
        return GameCenterService.get().faultNotice(entry.getAppId());
    }
}
