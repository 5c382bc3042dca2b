/*
 * Static checks for tracking. They report whether sending is worth trying (both crypto hosts are
 * set and the device is not restricted), whether the network is connected, and how long to wait
 * between uploads. The enabled flag is volatile and is also read and written under the class lock.
 * Retry waits reuse the upload interval lookup.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.xiaomi.onetrack.net.NetUtils;
import com.xiaomi.onetrack.util.DeviceInfoUtil2;
import com.xiaomi.onetrack.util.Logger2;

import obfuscation.runtime.runtime.strings.strings.StringDecoder;
import obfuscation.runtime.runtime.strings.strings.StringDecoder2;

public class TrackState {

    private static String tag = StringDecoder2.decode(new byte[]{}, 136);
    private static volatile boolean enabled = false;
    private static volatile boolean available = true;

    /**
     * Any exception, including a hosts array with fewer than two entries, gives false.
     */
    public static boolean isReportNeeded() {
        boolean res = false;
        try {
            com.xiaomi.onetrack.crypto.ConfigManager c = com.xiaomi.onetrack.crypto.ConfigManager.getInstance();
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

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static boolean isSyncAllowed() {
        return NetUtils.isNetworkConnected();
    }

    /**
     * Debug mode returns 0 so sends go out at once. Otherwise the remote interval list is read at
     * entry nextMilliSec + 1; for example, 0 reads entry 1. A missing entry, a null or a
     * non-Integer value throws and keeps the 60000 ms default.
     */
    public static int getUploadInterval(int nextMilliSec) {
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

    /** The wait before a ping-queue row at this retry level is tried again: the send interval of the next level. */
    public static int getRetryInterval(int level) {
        return getUploadInterval(level);
    }

    public static synchronized void setEnabled(boolean enable) {
        enabled = enable;
    }
}
