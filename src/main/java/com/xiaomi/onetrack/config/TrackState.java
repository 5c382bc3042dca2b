package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.xiaomi.onetrack.net.NetUtils;
import com.xiaomi.onetrack.remote.HostConfig;
import com.xiaomi.onetrack.util.DeviceInfoUtil2;
import com.xiaomi.onetrack.util.Logger2;

import obfuscation.runtime.runtime.strings.strings.StringDecoder;
import obfuscation.runtime.runtime.strings.strings.StringDecoder2;

public class TrackState {

    private static String tag = StringDecoder2.decode(new byte[]{}, 136);
    private static volatile boolean enabled = false;
    private static volatile boolean available = true;

    public static boolean halfProcess() {
        boolean res = false;
        try {
            HostConfig c = HostConfig.getInstance();
            String[] hosts = c.getHosts();
            boolean hasHosts = !TextUtils.isEmpty(hosts[0]) && !TextUtils.isEmpty(hosts[1]);
            boolean existPc = DeviceInfoUtil2.isRestricted(tag);
            if (hasHosts && !existPc) {
                res = true;
            }
        } catch (Exception e) {
            Logger2.logError(tag, StringDecoder.decode(new byte[]{}, 58), e);
        }
        return res;
    }

    public static synchronized boolean enabled() {
        return enabled;
    }

    public static boolean network() {
        return NetUtils.isNetworkConnected();
    }

    public static int duration(int nextMilliSec) {
        if (Logger2.debugMode) {
            Logger2.log(tag, StringDecoder.decode(new byte[]{}, 213));
            return 0;
        }
        int duration = 60 * 1000;
        try {
            duration = (Integer) RemoteConfigManager.getSendIntervals().get(nextMilliSec + 1);
        } catch (Exception e) {
            // keeps the default interval
        }
        Logger2.log(tag, StringDecoder.decode(new byte[]{}, 252) + duration);
        return duration;
    }

    public static synchronized void setEnabled(boolean enable) {
        enabled = enable;
    }
}
