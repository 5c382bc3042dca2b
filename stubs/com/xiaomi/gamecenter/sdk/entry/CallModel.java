// Stand-in for the game-center SDK's pending-call registry (vendor code absent): the purchase a pay page serves.
package com.xiaomi.gamecenter.sdk.entry;

import com.xiaomi.gamecenter.sdk.pay.PayResultReceiver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CallModel {
    private static final Map<String, CallModel> CALLS = new ConcurrentHashMap<>();
    public final MiBuyInfo buyInfo;
    public final PayResultReceiver receiver;

    private CallModel(MiBuyInfo buyInfo, PayResultReceiver receiver) {
        this.buyInfo = buyInfo;
        this.receiver = receiver;
    }

    public static String put(MiBuyInfo buyInfo, PayResultReceiver receiver) {
        String callId = UUID.randomUUID().toString();
        CALLS.put(callId, new CallModel(buyInfo, receiver));
        return callId;
    }

    public static CallModel get(String callId) {
        return callId == null ? null : CALLS.get(callId);
    }

    public static void remove(String callId) {
        if (callId != null) {
            CALLS.remove(callId);
        }
    }
}
